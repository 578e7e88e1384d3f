package com.sybera.common.events.locale;

import com.sybera.common.events2.ConfigBase;

/**
 * Concrete config with no members of its own beyond ConfigBase.
 */
public class DefaultConfig extends ConfigBase {}
