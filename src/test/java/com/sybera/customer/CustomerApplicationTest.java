/*
 * Checks application startup. The application Robolectric builds must be the
 * CustomerApplicationShell, and startup must store a CustomerAppConfig under appDependenciesKey,
 * record the run's app version and end by sending the push-notification update broadcast. A second
 * test checks that settings stored in PrefsStore are applied when CustomerApplication.onCreate
 * runs again.
 */
package com.sybera.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.facebook.acra.ai;
import com.facebook.f.bc;
import com.sybera.common.InjectionKeys;
import com.sybera.common.PrefsStore;
import com.sybera.customer.shell.CustomerApplicationShell;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomerApplicationTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void shellStartsTheApplication() {
    assertTrue(app instanceof CustomerApplicationShell);
    assertTrue(bc.get(app).getInstance(InjectionKeys.appDependenciesKey) instanceof CustomerAppConfig);
    // The version the test build is expected to record for this run.
    assertEquals("1.0", PrefsStore.getString(app, "app_version_on_last_run"));
    List<Intent> sent = shadowOf(app).getBroadcastIntents();
    // Only the last broadcast is checked, so earlier startup broadcasts may come in any order.
    assertEquals("com.sybera.customer.PUSH_NOTIFICATIONS_UPDATE_ACTION", sent.get(sent.size() - 1).getAction());
  }

  @Test
  public void storedSettingsApplyAtStart() {
    PrefsStore.putBoolean(app, "user_logged_in", true);
    PrefsStore.putString(app, "locale", "sw");
    PrefsStore.putBoolean(app, "enable_acra", true);
    PrefsStore.putBoolean(app, "push_notif_on", true);
    // Broadcasts from the first startup are cleared, so the final check sees only what this
    // onCreate sends.
    shadowOf(app).clearBroadcastIntents();

    new CustomerApplication(app).onCreate();

    assertEquals("sw", Locale.getDefault().getLanguage());
    assertEquals(app.getString(R.string.app_platform_id), ai.i().customData.get("fb_app_id"));
    // With these settings stored, this start sends no broadcast at all, unlike the first start.
    assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
  }
}
