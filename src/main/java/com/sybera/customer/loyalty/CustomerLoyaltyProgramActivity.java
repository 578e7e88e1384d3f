/*
 * Shows the loyalty program screen: it sets the layout, makes the progress spinner visible, and
 * starts a background task that loads the loyalty status on an injected executor. When the
 * launching intent carries the notification-origin extra, it also logs a notification click.
 */
package com.sybera.customer.loyalty;

import shared.InjectionContext;
import shared.Injector;
import shared.LoyaltyStatusLoadTask;

import android.os.Bundle;
import android.view.View;

import com.sybera.common.base.XWFActivity;
import com.sybera.customer.R;
import com.sybera.customer.logging.AnalyticsEvent;
import com.sybera.customer.logging.AnalyticsLogger;

import java.util.concurrent.Executor;

public class CustomerLoyaltyProgramActivity extends XWFActivity {
    public XWFLoyaltyProgramCurrentStatusQueryModels$XWFLoyaltyProgramCurrentStatusModel$LoyaltyProgramCurrentStatusModel loyaltyProgramStatus;
    public InjectionContext injector;

    @Override
    public final void onCreate(Bundle bundle) {
        // Built before super.onCreate, so the context already exists while the base class sets
        // itself up.
        this.injector = new InjectionContext(Injector.get(this), 3);
        super.onCreate(bundle);
        setContentView(R.layout.customer_loyalty_program_main);
        // The spinner shows while the loyalty status loads on the injected executor.
        findViewById(R.id.xwf_circular_progress_bar).setVisibility(View.VISIBLE);
        new LoyaltyStatusLoadTask(this).executeOnExecutor((Executor) Injector.getInstance(this.injector, 0, 12), new Void[0]);
        // Only the extra's presence is tested. Its value is ignored.
        if (getIntent().hasExtra("extra_intent_origin_is_notification")) {
            ((AnalyticsLogger) Injector.getInstance(this.injector, 2, 30)).logEvent(this, AnalyticsEvent.LOYALTY_PROGRAM_NOTIFICATION_CLICKED);
        }
    }
}
