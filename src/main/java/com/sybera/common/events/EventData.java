/*
 * Holds an event's name and parameter array, stored as given without copying.
 */
package com.sybera.common.events;

public class EventData {
    private String eventName;

    private String[] eventParams;

    public EventData(String name, String[] params) {
        eventName = name;
        eventParams = params;
    }
}
