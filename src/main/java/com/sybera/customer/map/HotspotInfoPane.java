/*
 * Info pane for a single hotspot venue. The constructor injects the analytics logger, stores the
 * hotspot and then builds the view, which shows the hotspot name and a navigate button. The button
 * is hidden when the directions preference is off, but it still gets a
 * HotspotNavigateClickListener.
 */
package com.sybera.customer.map;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.sybera.common.location.HotspotLocation;
import com.sybera.customer.logging.AnalyticsLogger;
import com.facebook.R;
import com.facebook.config.InjectionConfig;
import com.facebook.injection.InjectionContext;
import com.facebook.injection.Injector;

public class HotspotInfoPane extends InfoPane {

    private AnalyticsLogger analyticsLogger;

    HotspotLocation hotspot;

    public HotspotInfoPane(Context context, HotspotLocation hotspot) {
        super(context);
        // Order matters: initView runs last because it reads hotspot.name, so moving it above the
        // assignment would dereference a null hotspot.
        injectDependencies(this.getContext(), this);
        this.hotspot = hotspot;
        this.initView();
    }

    /**
     * Static injection fills only analyticsLogger. Otherwise Injector.inject handles the whole pane.
     */
    private static final void injectDependencies(Context context, HotspotInfoPane hotspotInfoPane) {
        if (InjectionConfig.useStaticInjection) {
            // The static path casts the result of Injector.get to InjectionContext and sets the
            // fields by hand through injectFields.
            injectFields((InjectionContext) Injector.get(context), hotspotInfoPane);
        } else {
            Injector.inject(HotspotInfoPane.class, hotspotInfoPane, context);
        }
    }

    /**
     * Public so the static-injection path can set the private analyticsLogger field. Each call
     * overwrites the previous logger.
     */
    public static final void injectFields(InjectionContext injector, HotspotInfoPane hotspotInfoPane) {
        hotspotInfoPane.analyticsLogger = AnalyticsLogger.fromInjector(injector);
    }

    protected void initView() {
        // Inflating with this as the root attaches the layout's children to the pane, so the
        // findViewById lookups below search the new views.
        inflate(

                this.getContext(), R.layout.map_hotspot_info_pane, this);
        TextView nameText = (TextView) this.findViewById(R.id.hotspot_name);
        Button button = (Button) this.findViewById(R.id.navigate_button);

        // GONE removes the button from layout so it takes no space; the click listener below is
        // still attached to the hidden button.
        if (!canGetDirections()) {
            button.setVisibility(GONE);
        }
        nameText.setText(this.hotspot.name);
        button.setOnClickListener(new HotspotNavigateClickListener(this));
    }
}
