package com.sybera.common.events;

import com.facebook.analytics2.logger.bc;
import com.facebook.l.b.e;

public class ParsedEvent extends EventData {

    private String value = "";

    private String metaData = "";

    /**
     * Both fields stay "" when event or event.e() is null, or when no fbvs.b(i) equals "value" or
     * "meta_data". A null matched entry also gives "". A later match overwrites an earlier one.
     */
    public ParsedEvent(String name, String[] params, bc event) {
        super(name, params);
        if (event != null) {
            e fbvs = event.e();
            if (fbvs != null) {
                for (int i = 0; i < fbvs.m(); i++) {
                    switch (fbvs.b(i)) {
                        case "value":
                            value = toStringOrEmpty(fbvs.c(i));
                            break;
                        case "meta_data":
                            metaData = toStringOrEmpty(fbvs.c(i));
                            break;
                    }
                }
            }
        }
    }

    private static String toStringOrEmpty(Object object) {
        return object == null ? "" : object.toString();
    }


}
