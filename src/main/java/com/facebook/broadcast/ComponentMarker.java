package com.facebook.broadcast;

/**
 * Marker interface.
 */
public interface ComponentMarker {
}
