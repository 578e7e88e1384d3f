/*
 * Builds a MobilePowerStatsReporter from a MetricsDispatcher and a logger session, feeds it a
 * MetricsBundle sampled from fixed readings, and inspects the event that comes out as an uploaded
 * batch. The logger is configured with Recorder.class, and Recorder appends every batch string to
 * a static queue, so the report test can wait on that queue and parse the JSON. The bundle holds
 * four metric types but the dispatcher has loggers for only three. This shows which readings
 * become event fields and why each missing one is absent.
 */
package com.facebook.metrics.power;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.facebook.analytics2.logger.BatchUploader;
import com.facebook.analytics2.logger.b_2;
import com.facebook.analytics2.logger.cl;
import com.facebook.analytics2.logger.dc;
import com.facebook.analytics2.logger.dj;
import com.facebook.analytics2.logger.e;
import com.facebook.metrics.analytics.LoggerAdapterFactory;
import com.facebook.metrics.core.api.Sampler;
import com.facebook.metrics.core.api.Snapshot;
import com.facebook.metrics.core.battery.BatteryStats;
import com.facebook.metrics.core.bundle.MetricsBundle;
import com.facebook.metrics.core.bundle.MetricsBundleSampler;
import com.facebook.metrics.core.cpu.CpuTimes;
import com.facebook.metrics.core.cpu.CpuUsage;
import com.facebook.metrics.logging.battery.BatteryLogger;
import com.facebook.metrics.logging.cpu.CpuStateLogger;
import com.facebook.metrics.logging.dispatch.MetricsDispatcher;
import com.facebook.metrics.logging.time.TimeMetricsLogger;
import com.facebook.metrics.time.TimeMetrics;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MobilePowerStatsReporterTest {
  /**
   * Static because only the class Recorder.class is passed to the logger configuration. The test
   * never holds the Recorder instance that receives the batches, so it reads them from this queue.
   */
  static final BlockingQueue<String> batches = new LinkedBlockingQueue<>();

  public static class Recorder implements BatchUploader {
    public Recorder(Context context) {}

    @Override
    public void upload(String batch) {
      batches.add(batch);
    }
  }

  static class User extends dc {
    @Override
    protected String b() {
      return "0";
    }
  }

  /**
   * The sampled flag goes into the configuration chain as a lambda. The two tests pass true and
   * false, and expect an event and no event respectively.
   */
  private static LoggerAdapterFactory sessions(boolean sampled) {
    Context context = RuntimeEnvironment.getApplication();
    return new LoggerAdapterFactory(new e(context).a(() -> sampled).a(new User())
        .a(cl.a(context, "ns")).a(new dj(context)).a(Recorder.class).a(new b_2()).a());
  }

  /**
   * Returns a Sampler that always reports the given value. newSnapshot returns
   * value.difference(null, null). captureSnapshot copies value into the snapshot and returns ok,
   * so ok set to false reports a failed capture for that type.
   */
  private static <T extends Snapshot<T>> Sampler<T> reading(T value, boolean ok) {
    return new Sampler<T>() {
      @Override
      public boolean captureSnapshot(T snapshot) {
        snapshot.copyFrom(value);
        return ok;
      }

      @Override
      public T newSnapshot() {
        return value.difference(null, null);
      }
    };
  }

  private static MetricsBundle bundle() {
    TimeMetrics time = new TimeMetrics();
    // 1500 is the only time field that is set, so realtime_ms is expected to be 1500. Uptime stays
    // at zero and must be left out of the event.
    time.realtimeMs = 1500;
    CpuUsage cpu = new CpuUsage();
    // userTimeS is nonzero, so a missing cpu_user_time_s field can only come from the missing
    // CpuUsage logger, not from a zero value being dropped.
    cpu.userTimeS = 2;
    // BatteryStats is sampled with ok set to false, so its capture reports failure and battery_pct
    // must not appear. CpuTimes succeeds but holds no time in state.
    MetricsBundleSampler sampler = new MetricsBundleSampler.Builder()
        .add(TimeMetrics.class, reading(time, true))
        .add(BatteryStats.class, reading(new BatteryStats(), false))
        .add(CpuTimes.class, reading(new CpuTimes(), true))
        .add(CpuUsage.class, reading(cpu, true))
        .build();
    // newSnapshot must come first to produce a bundle for the added types. captureSnapshot then
    // fills it from each sampler.
    MetricsBundle bundle = sampler.newSnapshot();
    sampler.captureSnapshot(bundle);
    return bundle;
  }

  private static MetricsDispatcher handlers() {
    // No logger is registered for CpuUsage, so its captured reading never reaches the event.
    return new MetricsDispatcher()
        .register(TimeMetrics.class, new TimeMetricsLogger())
        .register(BatteryStats.class, new BatteryLogger())
        .register(CpuTimes.class, new CpuStateLogger());
  }

  @Test
  public void logsRegisteredReadingsWithDimension() throws Exception {
    new MobilePowerStatsReporter(handlers(), sessions(true).create()).report(bundle(), "background");

    // poll returns null after 5 seconds if nothing was uploaded, so a missing upload fails the
    // test instead of blocking forever. The event is the first entry of the batch's data array.
    JSONObject event = new JSONObject(batches.poll(5, TimeUnit.SECONDS)).getJSONArray("data").getJSONObject(0);
    assertEquals("mobile_power_stats", event.getString("name"));
    JSONObject extra = event.getJSONObject("extra");
    assertEquals("background", extra.getString("dimension"));
    assertEquals(1500, extra.getLong("realtime_ms"));
    assertFalse(extra.has("uptime_ms")); // zero is left out
    assertFalse(extra.has("cpu_time_in_state_s")); // no time in state
    assertFalse(extra.has("battery_pct")); // no battery reading
    assertFalse(extra.has("cpu_user_time_s")); // no handler registered
  }

  @Test
  public void unsampledEventIsNotBegun() {
    // With sampling off, begin returns null and no event is started.
    assertNull(new MobilePowerStatsReporter(handlers(), sessions(false).create()).begin(bundle(), "foreground"));
  }
}
