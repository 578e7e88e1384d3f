/*
 * Checks that HotspotRateLimiter lets a hotspot notification through only when no hotspot near it
 * was shown within the interval. The limiter is built over three hotspots with a 3,600,000 ms
 * interval and a last argument of 2000, which separates 1.1 km from 11 km. It must also read
 * earlier shows back from the "hotspots_notified_recently" preference and refuse ids it does not
 * know.
 */
package com.sybera.customer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.facebook.common.time.Clock;
import com.sybera.common.location.HotspotLocation;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HotspotRateLimiterTest {
  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * A one-element array, so the clock lambda reads a value the test can move forward.
   */
  private final long[] now = {1_000_000};
  private final Clock clock = () -> now[0];

  private static HotspotLocation hotspot(long id, double latitude) throws Exception {
    return new HotspotLocation(new JSONObject().put("id", id).put("name", "H" + id)
        .put("latitude", latitude).put("longitude", 36.8).put("address", ""));
  }

  private HotspotRateLimiter limiter() throws Exception {
    // 1 and 2 are about 1.1 km apart, 3 about 11 km from both.
    List hotspots = Arrays.asList(hotspot(1, -1.28), hotspot(2, -1.29), hotspot(3, -1.38));
    return new HotspotRateLimiter(context, "hotspots_notified_recently", 3_600_000, clock, hotspots, 2000);
  }

  @Test
  public void nearbyHotspotsWaitForTheInterval() throws Exception {
    // Shown on a throwaway limiter, so the next check proves the record went through preferences,
    // not memory.
    assertTrue(limiter().tryShowHotspot(1));
    // A new limiter reads what was shown from the prefs.
    HotspotRateLimiter limiter = limiter();
    assertFalse(limiter.tryShowHotspot(1));
    assertFalse(limiter.tryShowHotspot(2));
    assertTrue(limiter.tryShowHotspot(3));
    // At 4,600,000 ms exactly one interval has passed since hotspot 1 was shown at 1,000,000,
    // which frees its neighbour 2.
    now[0] += 3_600_000;
    assertTrue(limiter.tryShowHotspot(2));
  }

  @Test
  public void unknownHotspotIsNotShown() throws Exception {
    // 99 is not among the limiter's hotspots, so it is refused even with nothing shown yet.
    assertFalse(limiter().tryShowHotspot(99));
  }
}
