/*
 * Runs the scheduled network monitoring tests. start cancels any pending run and arms the alarm
 * through TestAlarmScheduler, and each alarm delivers an intent to onHandleIntent. There, exact
 * alarms are re-armed, the run aborts unless WifiUtil.isOnSybeRa accepts the current network, and
 * then each configured test runs in order with its own analytics event. Test classes are loaded by
 * name through reflection, and progress is posted to the default EventBus as DebugLogger,
 * SimpleEvent and ParsedEvent objects.
 */
package com.sybera.network_monitoring;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;

import com.sybera.common.WifiUtil;
import com.sybera.common.events.DebugLogger;
import com.sybera.common.events.ParsedEvent;
import com.sybera.common.events.SimpleEvent;
import com.sybera.common.logging.AnalyticsEventHelper;
import com.sybera.common.logging.NetworkMonitoringLogger;
import com.facebook.common.stringformat.StringFormatUtil;
import com.facebook.content.aa;
import com.facebook.f.bc;
import com.facebook.f.bl;
import com.facebook.g.j;

import java.lang.reflect.Constructor;

public class MonitoringTestService extends IntentService {

    private static final Class logTag = MonitoringTestService.class;
    /**
     * Set by injection in onCreate; onHandleIntent uses it to create a new analytics event for
     * each test.
     */
    NetworkMonitoringLogger monitoringLogger;

    public MonitoringTestService() {
        super("MonitoringTestService");
    }

    @SuppressLint({"BadMethodUse-android.app.AlarmManager.setInexactRepeating","SetInexactRepeatingArgs"})
    public static void start(Context context) {
        com.facebook.b.a.a_2.c(logTag, "Initializing Monitoring Service");

        // Cancel any existing test run pending.
        stop(context);

        PendingIntent pendingIntent = createPendingIntent(context);

        // Schedule recurring.
        TestAlarmScheduler.schedule(context, pendingIntent);
    }

    /**
     * Same two-way injection as elsewhere: injectFromComponent when j.a is set, otherwise bc.a
     * with this class as the key.
     */
    private static final void inject(Context context, MonitoringTestService service){
        if (j.a) {
            injectFromComponent(bc.get(context), service);
            return;
        }
        bc.a(
                MonitoringTestService.class,
                service,
                context);
    }

    /**
     * The test name resolves to a class in this package. For example, "ping.ICMPPing" becomes
     * com.sybera.network_monitoring.ping.ICMPPing. The class needs a public no-argument
     * constructor and must implement NetworkTest.
     */
    private static void runTest(final Context context, final String testName, final String[] params,
                                final com.facebook.analytics2.logger.bc logger) {
        // A SimpleEvent marks the start of each test and a ParsedEvent its end. The end event is
        // posted even after an Exception has been caught below.
        org.greenrobot.eventbus.EventBus.getDefault().post(new SimpleEvent(testName, params));

        String testClass = StringFormatUtil.formatStrLocaleSafe("com.sybera.network_monitoring.%s", testName);

        // Put test name.
        AnalyticsEventHelper.addMetric(logger, testName);

        try {
            final Constructor<?> instanceConstructor;
            NetworkTest test;
            // A missing class, the lack of a public no-argument constructor, or a class that does
            // not implement NetworkTest throws here, and the error is recorded on the logger.
            instanceConstructor = Class.forName(testClass).getConstructor();
            test = (NetworkTest) instanceConstructor.newInstance();
            // Runs in this order: setup with params, then the user agent, then shouldRun. When
            // shouldRun returns false, a failure is marked and execute is skipped.
            test.setup(logger, params);
            test.setUserAgent(UserAgentProvider.getUserAgent(context));
            if (!test.shouldRun(logger)) {
                AnalyticsEventHelper.markFailure(logger);
            } else {
                test.execute(logger);
            }
        } catch (Exception e) {
            com.facebook.b.a.a_2.c(logTag, "Exception while running a test: ", e);

            // Put error.
            AnalyticsEventHelper.addException(logger, e);
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new ParsedEvent(testName, params, logger));
    }

    public static final void injectFromComponent(bl component, MonitoringTestService target){
        target.monitoringLogger = NetworkMonitoringLogger.fromInjector(component);
    }

    public static void stop(Context context) {
        com.facebook.b.a.a_2.c(logTag, "Stopping Monitoring Service");

        // Recreates the pending intent with the same intent and request code that start uses, and
        // the cancel is applied to that.
        PendingIntent pendingIntent = createPendingIntent(context);
        TestAlarmScheduler.cancel(context, pendingIntent);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, MonitoringTestService.class);
    }

    /**
     * FLAG_UPDATE_CURRENT keeps a single pending intent for this intent and request code 0,
     * updating the existing one instead of creating another.
     */
    private static PendingIntent createPendingIntent(Context context) {
        int requestCode = 0;
        return aa.b(
                context,
                requestCode,
                createIntent(context),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Posts the current WifiInfo, when there is one, before the network check, so listeners
     * receive it even when the run then aborts.
     */
    private boolean isConnectedToXwf(Context context) {
        WifiInfo ci = WifiUtil.getWifiInfo(context);
        if (ci != null) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new WifiInfoHolder(ci));
        }
        if (!WifiUtil.isOnSybeRa(this)) {
            com.facebook.b.a.a_2.b(logTag, "Not connected to XWF SSID, aborting test run.");
            return false;
        }
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        inject(this, this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Context context = getApplicationContext();

        // An exact alarm fires once: arm the next run, as the repeating alarm would fire again.
        if (TestAlarmScheduler.isExactAlarmEnabled(context)) {
            TestAlarmScheduler.schedule(context, createPendingIntent(context));
        }

        org.greenrobot.eventbus.EventBus.getDefault().post(new DebugLogger("Test run requested"));

        if (!isConnectedToXwf(context)) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new DebugLogger("Not connected to XWF SSID, aborting tests"));
            return;
        }

        MonitoringTestParcelable[] tests = MonitoringTestConfig.getTests(context);
        if (tests == null) {
            com.facebook.b.a.a_2.b(logTag, "bail out - no tests");
            org.greenrobot.eventbus.EventBus.getDefault().post(new DebugLogger("No tests to run!?"));
            return;
        }

        com.facebook.b.a.a_2.b(logTag, "Beginning to run tests");
        org.greenrobot.eventbus.EventBus.getDefault().post(new DebugLogger("Begin %s tests", tests.length));

        // If one test throws, the failure is logged and recorded on that test's event and the loop
        // carries on with the next. Each event is finished with f() in the finally block.
        for (MonitoringTestParcelable test : tests) {
            final com.facebook.analytics2.logger.bc testLogger = this.monitoringLogger.newEvent(context);
            try {
                runTest(context, test.name, test.params, testLogger);
            } catch (Exception ex) {
                com.facebook.b.a.a_2.c(logTag, "Error while running test", ex);
                AnalyticsEventHelper.addException(testLogger, ex);
            } finally {
                testLogger.f();
            }
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new DebugLogger("Test run sequence completed"));

        com.facebook.b.a.a_2.b(logTag, "Test run sequence completed");
    }
}
