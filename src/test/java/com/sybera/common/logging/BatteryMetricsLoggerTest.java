/*
 * Checks that sending the app's foreground detector to the background and back makes the app
 * upload two mobile_power_stats events, tagged background and then foreground. The test pauses and
 * resumes one Robolectric activity through the detector and runs the main looper for a second so
 * queued work runs. It then pulls upload batches from the PartnerServer until two such events have
 * turned up.
 */
package com.sybera.common.logging;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.facebook.f.bc;
import com.sybera.common.ForegroundDetector;
import com.sybera.customer.Uploads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.PartnerServer;

@RunWith(RobolectricTestRunner.class)
public class BatteryMetricsLoggerTest {
  @Test
  public void logsPowerStatsOnBackgroundAndForeground() throws Exception {
    PartnerServer server = new PartnerServer();
    server.start(443);
    ForegroundDetector detector = ForegroundDetector.getInstanceFromProvider(bc.get(RuntimeEnvironment.getApplication()));
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    detector.onActivityPaused(activity);
    detector.onActivityResumed(activity);
    // Runs the main-looper tasks scheduled within the next second, so work posted with a short
    // delay after the pause and resume has happened before any batch is read.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

    List<String> dimensions = new ArrayList<>();
    // Events may come split over several batches, so matches from every batch are gathered and
    // other event names are skipped.
    while (dimensions.size() < 2) {
      JSONArray events = Uploads.nextBatch(server);
      for (int i = 0; i < events.length(); i++) {
        if ("mobile_power_stats".equals(events.getJSONObject(i).getString("name"))) {
          dimensions.add(events.getJSONObject(i).getJSONObject("extra").getString("dimension"));
        }
      }
    }
    // The list keeps upload order, so background must be logged before foreground.
    assertEquals(Arrays.asList("background", "foreground"), dimensions);
    server.stop();
  }
}
