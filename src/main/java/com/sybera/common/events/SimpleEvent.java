/*
 * EventData with no extra fields; passes name and parameters straight through.
 */
package com.sybera.common.events;

public class SimpleEvent extends EventData {

    public SimpleEvent(String name, String[] params) {
        super(name, params);
    }
}
