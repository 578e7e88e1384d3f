/*
 * Opens InternalPartnerSelectionActivity and switches partners in three ways: picking a listed
 * partner, or typing a name and pressing the add button. Each switch must store the partner short
 * name and host in PrefsStore, start the splash activity with a cleared task, and end with
 * System.exit(0). NoExit is installed after setup and removed after each test, so the exit
 * surfaces as a SecurityException that assertSwitchedTo catches and checks.
 */
package com.sybera.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.facebook.R;

import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InternalPartnerSelectionActivityTest {
  private final Context app = RuntimeEnvironment.getApplication();
  private InternalPartnerSelectionActivity activity;

  /** The switch ends with System.exit to restart the app; the test stops it there. */
  private static class NoExit extends SecurityManager {
    /**
     * Every other permission check passes, so only exits are blocked.
     */
    @Override
    public void checkPermission(Permission perm) {
    }

    @Override
    public void checkExit(int status) {
      // The message carries the exit status; assertSwitchedTo expects exit 0.
      throw new SecurityException("exit " + status);
    }
  }

  @Before
  public void setUp() {
    activity = Robolectric.buildActivity(InternalPartnerSelectionActivity.class).setup().get();
    // Installed only after setup(), so creating the activity runs before exits are blocked.
    System.setSecurityManager(new NoExit());
  }

  @After
  public void tearDown() {
    // Removing it lets later tests and the runner exit normally.
    System.setSecurityManager(null);
  }

  private void assertSwitchedTo(Runnable action, String partner, String host) {
    Throwable exit = null;
    try {
      action.run();
    } catch (RuntimeException e) {
      exit = e;
      while (exit.getCause() != null) {
        exit = exit.getCause();
      }
    }
    // The app exits after requesting the restart.
    assertEquals("exit 0", exit.getMessage());
    assertEquals(partner, PrefsStore.getString(app, PrefsStore.KEY_PARTNER_SHORT_NAME));
    assertEquals(host, PrefsStore.getString(app, PrefsStore.KEY_PARTNER_HOST));
    Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals("com.sybera.customer.CustomerSplashActivity", restart.getComponent().getClassName());
    // FLAG_ACTIVITY_CLEAR_TASK must be set, so the restarted app starts with no earlier screens in
    // its task.
    assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
  }

  @Test
  public void pickingQaPartnerStoresTokenizerHost() {
    ListView list = activity.findViewById(R.id.lvPartners);
    // The position is looked up by name in the adapter, so the test does not depend on the order
    // of the list.
    int position = ((ArrayAdapter) list.getAdapter()).getPosition("tikonaqa");
    assertSwitchedTo(() -> list.performItemClick(null, position, position),
        "tikonaqa", "tikonaqa-hotspot-net.tokenizerdogfood.in.hotspot.example");
  }

  @Test
  public void typingTokenizedPartnerStoresItsOwnTokenizerHost() {
    Button add = activity.findViewById(R.id.btnAddPartnerManually);
    // The add button is disabled while the text field is empty and becomes enabled once text is
    // entered.
    assertFalse(add.isEnabled());
    ((EditText) activity.findViewById(R.id.etManualPartner)).setText("airjaldi");
    assertTrue(add.isEnabled());
    assertSwitchedTo(add::performClick, "airjaldi", "airjaldi-hotspot-net.airjaldi.in.hotspot.example");
  }

  @Test
  public void typingLocalPointsTheAppAtTheStandInPartner() {
    ((EditText) activity.findViewById(R.id.etManualPartner)).setText("local");
    assertSwitchedTo(() -> activity.findViewById(R.id.btnAddPartnerManually).performClick(),
        "local", "local.sybera.com");
  }
}
