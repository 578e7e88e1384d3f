/*
 * Resolves the JSON keys of a preferred-partner reply to fields of PreferredPartnerResult.
 * Resolved fields are cached in a static map shared by all instances and guarded by a lock on the
 * class. Only "preferred_partner" is known here, and it maps to field a.
 */
package com.sybera.common.graphapi;

import com.facebook.common.json.FbJsonDeserializer;
import com.facebook.common.json.FbJsonField;
import com.google.common.base.Throwables;

import java.util.HashMap;
import java.util.Map;

public class GetPartnerConfigMethod_ResultDeserializer extends FbJsonDeserializer {
    private static Map fieldCache;

    public GetPartnerConfigMethod_ResultDeserializer() {
        a(PreferredPartnerResult.class);
    }

    @Override
    public FbJsonField a(String str) {
        FbJsonField fbJsonField;
        synchronized (GetPartnerConfigMethod_ResultDeserializer.class) {
            if (fieldCache == null) {
                fieldCache = new HashMap();
            } else {
                fbJsonField = (FbJsonField) fieldCache.get(str);
                if (fbJsonField != null) {
                    return fbJsonField;
                }
            }
            // This value has no case in the next switch, so any key other than "preferred_partner"
            // reaches the default branch and is delegated to the superclass without being cached.
            char c = 65535;
            try {
                switch (str) {
                    case "preferred_partner":
                        c = 0;
                        break;
                    default:
                        break;
                }
                switch (c) {
                    case 0:
                        // Example: the key "preferred_partner" sets c to 0 and yields field a,
                        // which the map then returns directly on later calls.
                        fbJsonField = FbJsonField.jsonField(PreferredPartnerResult.class.getDeclaredField("a"));
                        break;
                    default:
                        return super.a(str);
                }
            } catch (Exception e) {
                throw Throwables.propagate(e);
            }
            fieldCache.put(str, fbJsonField);
            return fbJsonField;
        }
    }
}
