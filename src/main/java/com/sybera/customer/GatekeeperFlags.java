package com.sybera.customer;

import com.facebook.gk.GkConstants;

/**
 * Aliases for GkConstants levels, used when creating gatekeeper experiments.
 */
public class GatekeeperFlags {
    public static final int PRIMARY_FLAG = GkConstants.PRIMARY;
    public static final int SECONDARY_FLAG = GkConstants.SECONDARY;
    public static final int TERTIARY_FLAG = GkConstants.TERTIARY;
}
