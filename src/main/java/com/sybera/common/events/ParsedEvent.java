package com.sybera.common.events;

import com.facebook.analytics2.logger.bc;
import com.facebook.l.b.e;

public class ParsedEvent extends EventData {

    private String value = "";

    private String metaData = "";

    /**
     * Both fields stay "" when event or event.e() is null, or when no extras.b(i) equals "value" or
     * "meta_data". A null matched entry also gives "". A later match overwrites an earlier one.
     */
    public ParsedEvent(String name, String[] params, bc event) {
        super(name, params);
        if (event != null) {
            e extras = event.e();
            if (extras != null) {
                for (int i = 0; i < extras.m(); i++) {
                    switch (extras.b(i)) {
                        case "value":
                            value = toStringOrEmpty(extras.c(i));
                            break;
                        case "meta_data":
                            metaData = toStringOrEmpty(extras.c(i));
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
