/*
 * Maps the JSON key names of a partner config to the reflected fields of PartnerConfig. The
 * constructor hands PartnerConfig.class to the inherited a method, and each later call of
 * a(String) resolves one key. Resolved fields are kept in a static map shared by every instance
 * and guarded by a lock on the class, so each known key is reflected at most once per process.
 */
package com.sybera.common.graphapi;

import com.facebook.common.json.FbJsonDeserializer;
import com.facebook.common.json.FbJsonField;
import com.google.common.base.Throwables;

import java.util.HashMap;
import java.util.Map;

public class GetPartnerConfigMethod_PartnerConfigDeserializer extends FbJsonDeserializer {
    /**
     * Created on the first lookup and never cleared; it holds only keys that matched one of the
     * ten known names, because unmatched keys return before the put.
     */
    private static Map fieldCache;

    public GetPartnerConfigMethod_PartnerConfigDeserializer() {
        a(PartnerConfig.class);
    }

    @Override
    public FbJsonField a(String str) {
        FbJsonField fbJsonField;
        // The class-wide lock makes the check, create and read of the static map and the later put
        // one atomic step across all instances and threads.
        synchronized (GetPartnerConfigMethod_PartnerConfigDeserializer.class) {
            if (fieldCache == null) {
                fieldCache = new HashMap();
            } else {
                fbJsonField = (FbJsonField) fieldCache.get(str);
                if (fbJsonField != null) {
                    return fbJsonField;
                }
            }
            // 65535 has no case in the second switch, so a key that matched nothing in the first
            // switch falls to its default branch.
            char c = 65535;
            try {
                // The hash code only narrows the choice: each case still calls equals, so a
                // different key with a colliding hash leaves the marker unchanged.
                switch (str.hashCode()) {
                    case -1325618488:
                        if (str.equals("supported_locales")) {
                            c = 9;
                            break;
                        }
                        break;
                    case -1168981452:
                        if (str.equals("is_tokenized")) {
                            c = 7;
                            break;
                        }
                        break;
                    case -675926866:
                        if (str.equals("legal_terms_uri")) {
                            c = 6;
                            break;
                        }
                        break;
                    case 3355:
                        if (str.equals("id")) {
                            c = 0;
                            break;
                        }
                        break;
                    case 3208616:
                        if (str.equals("host")) {
                            c = 3;
                            break;
                        }
                        break;
                    case 3373707:
                        if (str.equals("name")) {
                            c = 1;
                            break;
                        }
                        break;
                    case 310040804:
                        if (str.equals("landing_page_uri")) {
                            c = 5;
                            break;
                        }
                        break;
                    case 1195969494:
                        if (str.equals("graph_api_uri")) {
                            c = 4;
                            break;
                        }
                        break;
                    case 1481071862:
                        if (str.equals("country_code")) {
                            c = 8;
                            break;
                        }
                        break;
                    case 1565793390:
                        if (str.equals("short_name")) {
                            c = 2;
                            break;
                        }
                        break;
                }
                // Example: "host" matches in the first switch and sets c to 3, which resolves
                // field d; that field is cached, so the next "host" lookup returns at the map
                // check.
                switch (c) {
                    case 0:
                        fbJsonField = FbJsonField.jsonField(PartnerConfig.class.getDeclaredField("a"));
                        break;
                    case 1:
                        fbJsonField = FbJsonField.jsonField(PartnerConfig.class.getDeclaredField("b"));
                        break;
                    case 2:
                        fbJsonField = FbJsonField.jsonField(PartnerConfig.class.getDeclaredField("c"));
                        break;
                    case 3:
                        fbJsonField = FbJsonField.jsonField(PartnerConfig.class.getDeclaredField("d"));
                        break;
                    case 4:
                        fbJsonField = FbJsonField.jsonField(PartnerConfig.class.getDeclaredField("e"));
                        break;
                    case 5:
                        fbJsonField = FbJsonField.jsonField(PartnerConfig.class.getDeclaredField("f"));
                        break;
                    case 6:
                        fbJsonField = FbJsonField.jsonField(PartnerConfig.class.getDeclaredField("g"));
                        break;
                    case 7:
                        fbJsonField = FbJsonField.jsonField(PartnerConfig.class.getDeclaredField("h"));
                        break;
                    case 8:
                        fbJsonField = FbJsonField.jsonField(PartnerConfig.class.getDeclaredField("i"));
                        break;
                    case 9:
                        // supported_locales maps to the List field j, so the element type String
                        // is passed as well; the other fields hold single values and get no
                        // element type.
                        fbJsonField = FbJsonField.jsonField(PartnerConfig.class.getDeclaredField("j"), String.class);
                        break;
                    // Keys not known here are delegated to the superclass, and that result is not
                    // cached.
                    default:
                        return super.a(str);
                }
            } catch (Exception e) {
                // getDeclaredField throws NoSuchFieldException if a PartnerConfig field is
                // renamed, and propagate rethrows it unchecked, so such a rename fails at the
                // first lookup of that key.
                throw Throwables.propagate(e);
            }
            fieldCache.put(str, fbJsonField);
            return fbJsonField;
        }
    }
}
