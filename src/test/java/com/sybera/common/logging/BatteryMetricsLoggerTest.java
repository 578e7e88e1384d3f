package com.sybera.common.logging;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.sybera.common.ForegroundDetector;
import com.sybera.customer.LoggingTestApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = LoggingTestApp.class)
public class BatteryMetricsLoggerTest {
  @Test
  public void logsPowerStatsOnBackgroundAndForeground() throws Exception {
    MockWebServer server = new MockWebServer();
    LoggingTestApp app = LoggingTestApp.start(server);
    new BatteryMetricsLogger(app.getInjector(), app).startMonitoring();
    ForegroundDetector detector = ForegroundDetector.getInstanceFromProvider(app.getInjector());
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    detector.onActivityPaused(activity);
    detector.onActivityResumed(activity);
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

    List<String> dimensions = new ArrayList<>();
    while (dimensions.size() < 2) {
      JSONArray events = LoggingTestApp.nextBatch(server);
      for (int i = 0; i < events.length(); i++) {
        assertEquals("mobile_power_stats", events.getJSONObject(i).getString("name"));
        dimensions.add(events.getJSONObject(i).getJSONObject("extra").getString("dimension"));
      }
    }
    assertEquals(Arrays.asList("background", "foreground"), dimensions);
    server.shutdown();
  }
}
