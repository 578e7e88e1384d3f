package com.sybera.common.events.locale;

import com.sybera.common.events2.BusEvent;

/**
 * Posted on the sessionless bus when the app's language changes; it carries nothing.
 */
public class LocaleChangedEvent extends BusEvent {}
