/*
 * Base LinearLayout for the map's info panes. It holds a click listener that callers set, and a
 * preference check that subclasses use to decide whether to offer directions.
 */
package com.sybera.customer.map;

import android.content.Context;
import android.widget.LinearLayout;

import com.sybera.common.PrefsStore;

public abstract class InfoPane extends LinearLayout {

    protected InfoPaneClickListener clickListener;

    public InfoPane(Context context) {
        super(context);
    }

    protected boolean canGetDirections() {
        // Reads the enable_get_directions_button preference on every call, so a pane that checks
        // it while building its view uses the value current at that moment.
        return PrefsStore.getBoolean(this.getContext(), "enable_get_directions_button");
    }

    public void setInfoPaneViewClickListeners(InfoPaneClickListener listener) {
        this.clickListener = listener;
    }

}
