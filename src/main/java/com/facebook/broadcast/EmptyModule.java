package com.facebook.broadcast;

/**
 * Module without bindings.
 */
public class EmptyModule {
}
