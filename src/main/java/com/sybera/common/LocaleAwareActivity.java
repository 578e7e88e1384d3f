/*
 * Activity base that recreates itself when a locale-change event arrives and reports its pause and
 * resume to a shared foreground detector. onCreate must inject the detector and the event bus
 * before registering the subscriber, because registration uses the bus. onDestroy unregisters that
 * same subscriber instance.
 */
package com.sybera.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.sybera.common.events2.BusSubscriber;
import com.sybera.common.events2.SessionlessEventBus;
import com.facebook.f.bc;
import com.facebook.f.bl;

  public class LocaleAwareActivity extends AppCompatActivity {
  static final Class<?> TAG = LocaleAwareActivity.class;

  private ForegroundDetector foregroundDetector;
  private SessionlessEventBus eventBus;
  private BusSubscriber subscriber;

  private static final void injectActivity(Context context, LocaleAwareActivity activity) {
    // With j.a set, the fields are filled by injectFields; otherwise the activity is passed to
    // bc.a.
    if (com.facebook.g.j.a) {
      injectFields(bc.get(context), activity);
    } else {
      bc.a(LocaleAwareActivity.class, activity, context);
    }
  }

  public static final void injectFields(bl injector, LocaleAwareActivity activity) {
    activity.foregroundDetector = ForegroundDetector.getInstanceFromProvider(injector);
    activity.eventBus = SessionlessEventBus.getCached(injector);
  }

  private void registerLocaleSubscriber() {
    this.subscriber = new LocaleChangedSubscriber(this);
    this.eventBus.register(this.subscriber);
  }

  /**
   * A hook run just before the activity is recreated; by default it does nothing.
   */
  protected void onLocaleChanged() {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectActivity(this, this);
    registerLocaleSubscriber();
  }

  @Override
  protected void onDestroy() {
    // Unregistering stops events from reaching this activity after it is destroyed.
    this.eventBus.unregister(this.subscriber);
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    super.onPause();
    this.foregroundDetector.onActivityPaused(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    this.foregroundDetector.onActivityResumed(this);
  }
}
