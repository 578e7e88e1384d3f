package com.sybera.customer.map;

import com.facebook.gk.Gatekeepers;

public class MapConstants {

    /**
     * Holds the same value as Gatekeepers.LOCATION_FALLBACK.
     */
    public static final int locationFallbackGatekeeper = Gatekeepers.LOCATION_FALLBACK;

}
