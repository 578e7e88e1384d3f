/*
 * Guava predicate over hotspot entries: apply casts its input, so a non-HotspotLocationData
 * element throws ClassCastException, and then compares isFopi with the stored flag.
 */
package internal;

import com.google.common.base.Predicate;
import com.sybera.common.locations.HotspotLocationData;

/**
 * Keeps the hotspots whose is_fopi flag equals the one given.
 */
public class FopiPredicate implements Predicate {
    private final boolean fopi;

    public FopiPredicate(boolean fopi) {
        this.fopi = fopi;
    }

    @Override
    public boolean apply(Object input) {
        return ((HotspotLocationData) input).isFopi == fopi;
    }
}
