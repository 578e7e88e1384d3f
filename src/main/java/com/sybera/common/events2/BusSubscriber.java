package com.sybera.common.events2;

import com.facebook.content.a.f;

/**
 * The base of the subscribers registered on the event bus; adds no members to its superclass.
 */
public abstract class BusSubscriber extends f {

}
