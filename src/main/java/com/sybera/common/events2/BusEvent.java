package com.sybera.common.events2;

/**
 * The base class that sub-classes will extend from. 
 */
public abstract class BusEvent implements com.facebook.content.event.ContentEvent {

}
