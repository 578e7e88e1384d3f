/*
 * A HashMap that starts with one entry: "statusCode" mapped to the boxed int passed to the
 * constructor.
 */
package com.sybera.customer;

import java.util.HashMap;

class StatusCodeMap extends HashMap {
    final GeofenceManager manager;
    final int statusCode;

    StatusCodeMap(GeofenceManager manager, int code) {
        this.manager = manager;
        this.statusCode = code;

        this.put("statusCode", statusCode);
    }
}
