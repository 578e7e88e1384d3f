/*
 * Resolves the JSON keys of a mobile login reply to fields of UserLoginResult, which names this
 * class as its Jackson deserializer. The known keys are "success" and "access_token". Their
 * reflected fields are cached in a static map shared by all instances and guarded by a lock on the
 * class, while any other key is delegated to the superclass on every call.
 */
package com.sybera.common.graphapi;

import com.facebook.common.json.FbJsonDeserializer;
import com.facebook.common.json.FbJsonField;
import com.google.common.base.Throwables;

import java.util.HashMap;
import java.util.Map;

public class UserLoginMethod_ResultDeserializer extends FbJsonDeserializer {
    private static Map fieldCache;

    public UserLoginMethod_ResultDeserializer() {
        a(UserLoginResult.class);
    }

    @Override
    public FbJsonField a(String str) {
        FbJsonField fbJsonField;
        synchronized (UserLoginMethod_ResultDeserializer.class) {
            if (fieldCache == null) {
                fieldCache = new HashMap();
            } else {
                fbJsonField = (FbJsonField) fieldCache.get(str);
                if (fbJsonField != null) {
                    return fbJsonField;
                }
            }
            // 65535 has no case below, so a key outside the two known names takes the default
            // branch.
            char c = 65535;
            try {
                switch (str) {
                    case "access_token":
                        c = 1;
                        break;
                    case "success":
                        c = 0;
                        break;
                    default:
                        break;
                }
                // Example: "access_token" sets c to 1 and yields field b, the String token, while
                // "success" sets c to 0 and yields the boolean field a.
                switch (c) {
                    case 0:
                        fbJsonField = FbJsonField.jsonField(UserLoginResult.class.getDeclaredField("a"));
                        break;
                    case 1:
                        fbJsonField = FbJsonField.jsonField(UserLoginResult.class.getDeclaredField("b"));
                        break;
                    default:
                        return super.a(str);
                }
            } catch (Exception e) {
                // A renamed UserLoginResult field makes getDeclaredField fail, and propagate
                // rethrows that failure as an unchecked exception.
                throw Throwables.propagate(e);
            }
            fieldCache.put(str, fbJsonField);
            return fbJsonField;
        }
    }
}
