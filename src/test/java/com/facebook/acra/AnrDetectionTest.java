/*
 * Robolectric tests that drive the ANR watchdog and the handler detector by calling onTick by
 * hand. The main looper's posted ticks are held back, so not idling the looper stands for a
 * blocked main thread and idling it releases the thread. The writer and the listener add every
 * call to events in order and keep the last recovery time, so a single assertion checks the whole
 * sequence. ai.i().config is set before each test and set back to null after, so no test leaves it
 * behind for the next.
 */
package com.facebook.acra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.facebook.common.j.f;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnrDetectionTest {
  private final List<String> events = new ArrayList<>();
  /**
   * Stays -1 until reportRecovery is called; the recovery timing test checks the last value
   * passed.
   */
  private long recoveryMs = -1;
  /**
   * A report records only its elapsed ms, as in "report 5000"; the other arguments are ignored.
   */
  private final ReportWriter writer = new ReportWriter() {
    @Override
    public void writeReport(long elapsedMs, boolean noReporter, String trace, int kind, long start) {
      events.add("report " + elapsedMs);
    }

    @Override
    public void reportRecovery(long ms) {
      events.add("recovered");
      recoveryMs = ms;
    }
  };
  /**
   * Records each state change as "anr " followed by the boolean passed.
   */
  private final AnrStateListener listener = anr -> events.add("anr " + anr);
  private final Handler main = new Handler(Looper.getMainLooper());

  @Before
  public void startErrorReporter() {
    ai.i().config = new f(RuntimeEnvironment.getApplication(), "https://localhost/crash", false);
  }

  @After
  public void stopErrorReporter() {
    ai.i().config = null;
  }

  @Test
  public void watchdogReportsBlockedMainThreadThenRecovery() throws Exception {
    AnrWatchdog watchdog = AnrWatchdog.getInstance(new TickCounter(), writer, listener, main, 0, 0);
    watchdog.resetWatchdog();
    watchdog.onTick(5000); // the posted tick has not run yet: the first poll only re-arms
    watchdog.onTick(5000); // still not run: the main thread is blocked
    // Idling runs the held tick, so the next poll finds the main thread free and reports recovery.
    shadowOf(Looper.getMainLooper()).idle();
    watchdog.onTick(5000);
    // The expected order is ANR entered, one report with its elapsed time, recovery, then ANR
    // left.
    assertEquals(List.of("anr true", "report 5000", "recovered", "anr false"), events);
  }

  @Test
  public void handlerDetectorReportsEachNewStackOnce() throws Exception {
    HandlerAnrDetector detector = new HandlerAnrDetector(new TickCounter(), writer, listener, main);
    detector.reset();
    // Three polls while the tick is held; the events show a single report.
    for (int i = 0; i < 3; i++) {
      detector.onTick(5); // polls 2 and 3 see the same stack
    }
    shadowOf(Looper.getMainLooper()).idle();
    detector.onTick(5);
    assertEquals(List.of("anr true", "report 5", "recovered", "anr false"), events);
  }

  @Test
  public void handlerDetectorTimesARecoveryFromItsOwnEpisode() throws Exception {
    HandlerAnrDetector detector = new HandlerAnrDetector(new TickCounter(), writer, listener, main);
    detector.reset();
    // Two stuck episodes, with the looper idled for 1 s and then 2 s. The last recovery passed to
    // the writer is the 2000 ms of the second episode, not the 3000 of both.
    for (int episode = 1; episode <= 2; episode++) {
      detector.onTick(5); // the tick has run (or, the first time, -1 was reset): recovered
      detector.onTick(5); // stuck: the second episode's stack equals the first's, so no report
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(episode));
    }
    detector.onTick(5);
    // The second episode enters and leaves the ANR state but writes no report.
    assertEquals(List.of("anr true", "report 5", "recovered", "anr false", "anr true", "recovered", "anr false"), events);
    assertEquals(2000, recoveryMs);
  }

  @Test
  public void aNewWatchdogThreadLeavesTheCallersPriority() throws Exception {
    // A watchdog of its own, as getInstance keeps the first one for the process.
    Constructor<AnrWatchdog> constructor = AnrWatchdog.class.getDeclaredConstructor(
        TickCounter.class, ReportWriter.class, AnrStateListener.class, Handler.class, int.class, int.class);
    constructor.setAccessible(true);
    AnrWatchdog watchdog = constructor.newInstance(new TickCounter(), writer, listener, main,
        Process.THREAD_PRIORITY_BACKGROUND, 0);
    // The test thread's priority is read before and after building the thread, and it must not
    // change even though the watchdog was given a background priority.
    int before = Process.getThreadPriority(Process.myTid());
    new AnrDetectorThread(watchdog, 5000L); // as flush builds it
    assertEquals(before, Process.getThreadPriority(Process.myTid()));
  }

  @Test
  public void errorReporterFramesAreNotReported() {
    // A stack whose frame is ErrorReporter.handleException counts as blacklisted, while the test
    // thread's own stack is not ignored.
    assertTrue(AnrWatchdog.isBlacklisted(new StackTraceElement[] {
        new StackTraceElement("com.facebook.acra.ErrorReporter", "handleException", null, 1)}));
    assertFalse(HandlerAnrDetector.isIgnoredStack(Thread.currentThread().getStackTrace()));
  }
}
