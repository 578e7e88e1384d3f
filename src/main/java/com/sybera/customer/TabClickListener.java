/*
 * Click handler for one tab of the main activity. It selects that tab and logs a per-tab analytics
 * event, and if the tab was already selected it first asks the tab's fragment to refresh.
 */
package com.sybera.customer;

import android.view.View;

import com.sybera.customer.logging.AnalyticsEvent;

class TabClickListener implements View.OnClickListener {
    final MainActivity activity;
    final int tabIndex;

    TabClickListener(MainActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View v) {
        // Checked before select runs, so tapping the current tab refreshes it, while tapping
        // another tab only switches to it.
        if (activity.tabLayout.getSelectedTabPosition() == tabIndex) {
            activity.tabs[tabIndex].fragment.refreshContent();
        }

        activity.tabLayout.getTabAt(tabIndex).select();
        // Only indexes 0 and 1 log an event, as account and map clicks; any other index logs
        // nothing.
        switch(tabIndex) {
            case 0:
                activity.eventLogger.createEvent(activity.getBaseContext(), AnalyticsEvent.ACCOUNT_TAB_CLICK.toString()).log();
                break;
            case 1:
                activity.eventLogger.createEvent(activity.getBaseContext(), AnalyticsEvent.MAP_TAB_CLICK.toString()).log();
                break;
        }
    }
}
