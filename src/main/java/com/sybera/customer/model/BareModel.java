package com.sybera.customer.model;

import com.sybera.common.events2.ConfigBase;

/**
 * Carries no data, like EmptyModel; only its type carries meaning.
 */
public class BareModel extends ConfigBase {}
