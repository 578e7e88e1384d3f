/*
 * Checks where the splash screen sends the user based on the "user_logged_in" preference. With the
 * flag unset it starts the login activity, and building that activity from the same intent must
 * show the phone number field. With the flag set it starts MainActivity, passes the "ref" extra
 * through unchanged and finishes itself.
 */
package com.sybera.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sybera.common.PrefsStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomerSplashActivityTest {
  @After
  public void tearDown() throws Exception {
    CustomerLoginActivityTest.awaitLoads();
  }

  @Test
  public void loggedOutLandsOnThePhoneNumberField() {
    Intent next = shadowOf(Robolectric.setupActivity(CustomerSplashActivity.class)).getNextStartedActivity();
    assertEquals(CustomerLoginActivity.class.getName(), next.getComponent().getClassName());

    Activity login = Robolectric.buildActivity(CustomerLoginActivity.class, next).setup().get();
    // Idling the main looper lets work posted during setup run before the field is looked up.
    shadowOf(Looper.getMainLooper()).idle();
    assertNotNull(login.findViewById(R.id.enter_mobile_textbox));
  }

  @Test
  public void loggedInGoesToTheMainScreenWithTheRef() {
    PrefsStore.putBoolean(RuntimeEnvironment.getApplication(), "user_logged_in", true);
    Activity splash = Robolectric.buildActivity(CustomerSplashActivity.class,
        new Intent(Intent.ACTION_MAIN).putExtra("ref", "homescreen")).setup().get();

    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("homescreen", next.getStringExtra("ref"));
    // isFinishing shows the splash removed itself after handing off, so it does not stay on the
    // back stack.
    assertTrue(splash.isFinishing());
  }
}
