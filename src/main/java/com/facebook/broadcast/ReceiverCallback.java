package com.facebook.broadcast;

/**
 * Marker interface for receiver callbacks.
 */
public interface ReceiverCallback {
}
