/*
 * Drives ForegroundDetector with a pause, a resume and a pause, then runs the main looper for one
 * second. Listeners must hear only one background call. The resume is undone by the second pause
 * before its delayed work runs, so no foreground call is reported.
 */
package com.sybera.common;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ForegroundDetectorTest {
  @Test
  public void resumeUndoneWithinTheDelayReportsNoForeground() {
    ForegroundDetector detector = new ForegroundDetector();
    List<String> seen = new ArrayList<>();
    detector.addListener(new ForegroundListener() {
      @Override public void onForeground() { seen.add("foreground"); }
      @Override public void onBackground() { seen.add("background"); }
    });

    detector.onActivityPaused(null);
    detector.onActivityResumed(null);
    detector.onActivityPaused(null);
    // Advances the paused main looper by one second and runs anything posted with a delay up to
    // then. The test can pass only if the detector's delay is under one second.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

    assertEquals(Arrays.asList("background"), seen);
  }
}
