/*
 * Logs an analytics event when a broadcast reports that a notification was dismissed. Each
 * broadcast first injects the logger. It then logs only when the action is non-empty, the
 * "notif_tag" extra is non-empty and the action is the dismissal action, using an event name built
 * from the dismissal event and the tag.
 */
package com.sybera.customer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sybera.customer.logging.AnalyticsEvent;
import com.sybera.customer.logging.AnalyticsLogger;
import com.facebook.config.InjectionConfig;
import com.facebook.inject.InjectableComponent;
import com.facebook.inject.InjectorScope;
import com.facebook.inject.Injectors;
import com.google.common.base.Strings;

public class NotificationsLoggingReceiver extends BroadcastReceiver implements InjectableComponent {
  private AnalyticsLogger eventLogger;
  
  /**
   * A global config flag picks the path: either direct injection from the context's component
   * scope, or the class-keyed Injectors.inject call.
   */
  private static final void injectFromContext(Context context, NotificationsLoggingReceiver receiver) {
    if (InjectionConfig.useDirectInjection) {
      injectFromComponent(Injectors.get(context), receiver);
    } else {
      Injectors.inject(NotificationsLoggingReceiver.class, receiver, context);
    }
  }
  
  public static final void injectFromComponent(InjectorScope componentScope, NotificationsLoggingReceiver target) {
    target.eventLogger = AnalyticsLogger.fromInjector(componentScope);
  }
  
  @Override
  public void onReceive(Context context, Intent intent) {
    // Injection runs again on every broadcast, so eventLogger is set before it is used below.
    injectFromContext(context, this);
    String tag = intent.getStringExtra("notif_tag");
    if (!Strings.isNullOrEmpty(intent.getAction()) && !Strings.isNullOrEmpty(tag) && intent.getAction().equals("com.sybera.customer.receiver.NOTIF_DISMISSED")) {
      // The event name is the dismissal event's string form, an underscore, then the tag, so a tag
      // "x" yields that event name followed by "_x".
      eventLogger.createEvent(context, new StringBuilder().append(AnalyticsEvent.NOTIF_DISMISSED).append("_").append(tag).toString()).log();
    }
  }
}
