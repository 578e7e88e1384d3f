/*
 * Drives XWFCustomerStatesView directly through setCustomerState. It reads back the view's
 * visibility, its title and subtitle text, and the colour of the icon wrapper's GradientDrawable
 * background. One view instance is reused across calls within a test, so each test checks that a
 * later state fully replaces an earlier one, including hiding the subtitle or the whole view and
 * showing them again.
 */
package com.sybera.customer.map;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.facebook.R;
import com.sybera.customer.state.CustomerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XWFCustomerStatesViewTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final XWFCustomerStatesView view = new XWFCustomerStatesView(context);

  private String text(int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  /**
   * The background is cast to GradientDrawable, and its colour is read from the default state of
   * the returned ColorStateList. Any other drawable type would throw ClassCastException here.
   */
  private int iconColour() {
    return ((GradientDrawable) view.findViewById(R.id.icon_wrapper).getBackground()).getColor().getDefaultColor();
  }

  @Test
  public void showsEachStatesTitleSubtitleAndColour() {
    view.setCustomerState(CustomerState.CONNECTED_LOW_SIGNAL);
    assertEquals(View.VISIBLE, view.getVisibility());
    assertEquals(context.getString(R.string.customer_state_weak_wifi_signal_main_text), text(R.id.main_title));
    assertEquals(context.getString(R.string.customer_state_weak_wifi_signal_sub_text), text(R.id.sub_title));
    assertEquals(context.getColor(R.color.customer_states_warning_icon_background), iconColour());

    // Going from the low-signal state to CONNECTED must hide the subtitle and replace the warning
    // colour with the success colour.
    view.setCustomerState(CustomerState.CONNECTED);
    assertEquals(context.getString(R.string.customer_state_connected_main_text), text(R.id.main_title));
    assertEquals(View.GONE, view.findViewById(R.id.sub_title).getVisibility());
    assertEquals(context.getColor(R.color.customer_states_success_icon_background), iconColour());
  }

  @Test
  public void hiddenWhenNotNearAHotspotAndShownAgainAfter() {
    // After NO_GPS and then NOT_NEARBY_HOTSPOT the view is expected to be GONE. UNINITIALIZED
    // keeps it hidden.
    view.setCustomerState(CustomerState.NO_GPS);
    view.setCustomerState(CustomerState.NOT_NEARBY_HOTSPOT);
    assertEquals(View.GONE, view.getVisibility());
    view.setCustomerState(CustomerState.UNINITIALIZED);
    assertEquals(View.GONE, view.getVisibility());

    // Becoming visible again must also bring the subtitle back, which NEARBY_NO_WIFI shows along
    // with the idle colour.
    view.setCustomerState(CustomerState.NEARBY_NO_WIFI);
    assertEquals(View.VISIBLE, view.getVisibility());
    assertEquals(View.VISIBLE, view.findViewById(R.id.sub_title).getVisibility());
    assertEquals(context.getColor(R.color.customer_states_idle_icon_background), iconColour());
  }
}
