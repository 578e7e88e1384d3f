/*
 * Opens the app's custom captive portal screen when balance or data-depletion events arrive on the
 * bus. Each start replaces the subscribers registered for this instance: a start with an intent
 * registers a CaptivePortalBalanceSubscriber and logs a start event, and every start registers a
 * DataDepletedSubscriber. The subscribers call popCaptivePortal through the static bridge with the
 * analytics event name to record, and onDestroy unregisters both. Injection in onCreate must
 * finish first, because every later step uses the event bus, the logger or the experiment factory.
 */
package com.sybera.customer.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.sybera.common.events2.BusSubscriber;
import com.sybera.common.events2.SessionlessEventBus;
import com.sybera.customer.MainActivity;
import com.sybera.customer.experiment.BooleanExperiment;
import com.sybera.customer.experiment.BooleanExperimentFactory;
import com.sybera.customer.logging.AnalyticsEvent;
import com.sybera.customer.logging.AnalyticsLogger;
import com.facebook.f.bc;
import com.facebook.f.bl;
import com.facebook.g.j;
import com.facebook.h.d.u;

public class CustomCaptivePortalService extends Service {

  /**
   * Package-level bridge letting the subscribers reach the private popCaptivePortal with the name
   * of the event to log.
   */
  static void popCaptivePortal(CustomCaptivePortalService captivePortalService, String eventName) {
    captivePortalService.popCaptivePortal(eventName);
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    com.facebook.b.a.a_2.b(TAG, "onCreate");
    inject(this, this);
  }

  @Override
  public void onDestroy() {
    com.facebook.b.a.a_2.b(TAG, "onDestroy");
    eventBus.unregister(balanceSubscriber);
    eventBus.unregister(dataDepletedSubscriber);
  }

  /**
   * @param intent is null if this service was restarted by the system.
   */
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    com.facebook.b.a.a_2.b(TAG, "onStartCommand, with intent: %s", intent);
    // A system restart delivers a null intent. In that case the balance subscriber is not registered
    // and no start event is logged.
    if (intent != null) {
      // Unregistering the previous subscriber before creating a new one keeps repeated starts from
      // leaving several balance subscribers on the bus, each of which would pop the portal.
      eventBus.unregister(balanceSubscriber);
      balanceSubscriber = new CaptivePortalBalanceSubscriber(this);
      eventBus.register(balanceSubscriber);
      captivePortalLogger.createEvent(
          getApplicationContext(),
          AnalyticsEvent.CAPTIVE_PORTAL_SERVICE_STARTED.toString())
          .log();
    }
    // Runs on every start, including restarts with a null intent, so the depleted-data subscriber
    // is registered in both cases. An earlier start's subscriber is replaced, not kept beside it.
    eventBus.unregister(dataDepletedSubscriber);
    dataDepletedSubscriber = new DataDepletedSubscriber(this);
    eventBus.register(dataDepletedSubscriber);

    return super.onStartCommand(intent, flags, startId);
  }
	private void popCaptivePortal(String eventName) {
		com.facebook.b.a.a_2.c(TAG, "Popping custom captive portal!");
		// The experiment is evaluated and logged on every pop, so a change to it takes effect
		// without restarting the service.
		if (experiments.create("enable_custom_captive_portal").evaluateAndLog()) {
			final Intent intent = new Intent(getBaseContext(), MainActivity.class);
      // NEW_TASK is required because the activity is launched from a service context rather than
      // from an activity.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // The flag travels as the string "true" rather than as a boolean extra, so the receiving
      // side must read it as a string. Target tab 0 and ref "captive_portal" go along with it.
      intent.putExtra("captive_portal_extra", Boolean.toString(true));
      intent.putExtra("target_tab_extra", 0);
      intent.putExtra("ref", "captive_portal");
			u.a(intent, getBaseContext());

			// The analytics event is logged only when the portal is actually shown, under the name
			// the caller supplied.
			captivePortalLogger.createEvent(
          getApplicationContext(),
			    eventName)
					.log();
		} else {
			com.facebook.b.a.a_2.c(TAG, "Not popping custom captive portal, experiment is off");
		}
	}

	private BooleanExperimentFactory experiments;
	private BusSubscriber balanceSubscriber;
	private BusSubscriber dataDepletedSubscriber;
  private AnalyticsLogger captivePortalLogger;
	SessionlessEventBus eventBus;

	static final Class TAG = CustomCaptivePortalService.class; 

	public static void start(Context context) {
		com.facebook.b.a.a_2.c(TAG, "Starting custom captive portal service");
		u.b(new Intent(context, CustomCaptivePortalService.class), context);
	}

	public static void stop(Context context) {
		com.facebook.b.a.a_2.b(TAG, "Stopping custom captive portal service");
		u.c(new Intent(context, CustomCaptivePortalService.class), context);
	}

	private static final void inject(Context context, CustomCaptivePortalService object) {
		if (j.a) {
			injectFields(bc.get(context), object);
		} else {
			bc.a(CustomCaptivePortalService.class, object, context);
		}
	}

	/**
	 * Sets the bus, the logger and the experiment factory. inject reaches here on the j.a branch.
	 */
	public static final void injectFields(bl injector, CustomCaptivePortalService service) {
		service.eventBus = SessionlessEventBus.getCached(injector);
		service.captivePortalLogger = AnalyticsLogger.fromInjector(injector);
		service.experiments = BooleanExperiment.getFactory(injector);
	}
}
