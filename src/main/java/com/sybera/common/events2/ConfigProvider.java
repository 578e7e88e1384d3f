package com.sybera.common.events2;

import com.facebook.content.a.f;

/**
 * Adds no members; subclasses supply everything beyond the superclass.
 */
public abstract class ConfigProvider extends f {

}
