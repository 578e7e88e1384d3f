/*
 * Banner view that shows one CustomerState as an icon, a main title and an optional subtitle. Each
 * constructor inflates the customer_states_pane layout and caches its child views. The
 * state-taking constructor and setCustomerState store the state and rebuild the display.
 * updateState first resets the banner and subtitle to visible, then either hides the whole banner,
 * or sets the title, icon, icon background color and, where used, the subtitle.
 */
package com.sybera.customer.map;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybera.customer.state.CustomerState;
import com.facebook.R;

public class XWFCustomerStatesView extends LinearLayout {

    private ImageView icon;
    private TextView mainTitle;
    private TextView subTitle;
    private LinearLayout iconWrapper;
    /**
     * Null until a state is assigned; the two plain constructors leave it null, and updateState is
     * only called after an assignment.
     */
    private CustomerState state;

    public XWFCustomerStatesView(Context context) {
        super(context);
        this.initViews();
    }

    public XWFCustomerStatesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    /**
     * The only constructor that renders a state at once; views from the other two show the
     * inflated layout as-is until setCustomerState is called.
     */
    public XWFCustomerStatesView(Context context, CustomerState state) {
        super(context);
        this.initViews();
        this.state = state;
        this.updateState();
    }

    private void initViews() {
        // Inflating with this as the root adds the layout's children to this view, and the
        // findViewById lookups below depend on that.
        inflate(getContext(), R.layout.customer_states_pane, this);
        this.icon = (ImageView) this.findViewById(R.id.icon);
        this.mainTitle = (TextView) this.findViewById(R.id.main_title);
        this.subTitle = (TextView) this.findViewById(R.id.sub_title);
        this.iconWrapper = (LinearLayout) this.findViewById(R.id.icon_wrapper);
    }

    private void updateState() {
        //unless shown otherwise set defaults
        setVisibility(VISIBLE);
        subTitle.setVisibility(VISIBLE);
        // Switching on a null state throws NullPointerException, so a state must be set before
        // this runs.
        switch (this.state) {
            case UNINITIALIZED:
            case NOT_NEARBY_HOTSPOT:
                // Hidden states leave the text and icon as they were; every visible case below
                // sets its own title, icon and color.
                setVisibility(GONE);
                break;
            case NO_GPS:
                this.mainTitle.setText(R.string.customer_no_gps_main_text);
                // No subtitle text is set because the subtitle is hidden; the reset at the top of
                // updateState shows it again for the next state that sets it.
                this.subTitle.setVisibility(GONE);
                this.icon.setImageResource(R.drawable.fbui_pin_s);
                setIconBackgroundColor(R.color.customer_states_warning_icon_background);
                break;
            case NEARBY_NO_WIFI:
                this.mainTitle.setText(R.string.customer_state_nearby_no_wifi_main_text);
                this.subTitle.setText(R.string.customer_state_nearby_no_wifi_sub_text);
                this.icon.setImageResource(R.drawable.fbui_wireless_m);
                setIconBackgroundColor(R.color.customer_states_idle_icon_background);
                break;
            case NEARBY_NOT_CONNECTED_TO_XWF:
                this.mainTitle.setText(R.string.customer_state_nearby_no_xwf_network_main_text);
                this.subTitle.setText(R.string.customer_state_nearby_no_xwf_network_sub_text);
                this.icon.setImageResource(R.drawable.fbui_wireless_m);
                setIconBackgroundColor(R.color.customer_states_warning_icon_background);
                break;
            case CONNECTED_NO_DATA_PACK:
                this.mainTitle.setText(R.string.customer_state_connected_no_dp_main_text);
                this.subTitle.setText(R.string.customer_state_connected_no_dp_sub_text);
                this.icon.setImageResource(R.drawable.fbui_marketplace_s);
                setIconBackgroundColor(R.color.customer_states_idle_icon_background);
                break;
            case CONNECTED_LOW_SIGNAL:
                this.mainTitle.setText(R.string.customer_state_weak_wifi_signal_main_text);
                this.subTitle.setText(R.string.customer_state_weak_wifi_signal_sub_text);
                this.icon.setImageResource(R.drawable.fbui_caution_solid_m);
                setIconBackgroundColor(R.color.customer_states_warning_icon_background);
                break;
            case CONNECTED:
                this.mainTitle.setText(R.string.customer_state_connected_main_text);
                this.subTitle.setVisibility(GONE);
                this.icon.setImageResource(R.drawable.fbui_wireless_m);
                setIconBackgroundColor(R.color.customer_states_success_icon_background);
                break;
            // Reached only by a CustomerState value that has no case above.
            default: {
                //should never hit this
                throw new UnsupportedOperationException("Unhandled customer state!");
            }
        }
    }

    /**
     * Takes a color resource id, resolves it through ContextCompat and tints the icon wrapper's
     * current background in place. A background of any other drawable type, or a null background,
     * is left unchanged.
     */
    private void setIconBackgroundColor(int id) {
        Drawable background = iconWrapper.getBackground();

        // ShapeDrawable has no setColor, so its Paint is recolored instead.
        if (background instanceof ShapeDrawable) {
            ((ShapeDrawable) background).getPaint().setColor(ContextCompat.getColor(getContext(), id));
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(ContextCompat.getColor(getContext(), id));
        } else if (background instanceof ColorDrawable) {
            ((ColorDrawable) background).setColor(ContextCompat.getColor(getContext(), id));
        }
    }

    /**
     * Each call rebuilds the display from the reset defaults, so states can arrive in any order.
     * CustomerStateUpdater calls this on the UI thread.
     */
    public void setCustomerState(CustomerState state) {
        this.state = state;
        this.updateState();
    }

}
