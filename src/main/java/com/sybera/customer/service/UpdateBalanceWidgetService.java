/*
 * Refreshes every home-screen balance widget from the customer API. onCreate injects customerApi;
 * each handled intent then fetches one BalanceNotification and builds RemoteViews for each widget
 * id registered to BalanceWidgetProvider. A null balance gives a log-in prompt, a balance that
 * does not ask for widget updates gives a disabled message, and any other balance gives a progress
 * bar with a title, an optional pack type and an optional expiry. The log-in and balance views
 * open MainActivity when tapped.
 */
package com.sybera.customer.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.sybera.customer.BalanceWidgetProvider;
import com.sybera.customer.MainActivity;
import com.sybera.customer.api.BalanceNotification;
import com.sybera.customer.api.CustomerApi;
import com.facebook.content.aa;
import com.facebook.f.bc;
import com.facebook.f.bl;
import com.facebook.g.j;
import com.facebook.R;

@SuppressLint("BadSuperClassIntentService.FbIntentService")
public class UpdateBalanceWidgetService extends IntentService {

    /**
     * Serves both as the worker thread name, through getSimpleName, and as the log tag.
     */
    private static final Class logTag = UpdateBalanceWidgetService.class;
    /**
     * Set by injectFromComponent during onCreate and read in onHandleIntent, so it is null before
     * onCreate runs.
     */
    CustomerApi customerApi;

    public UpdateBalanceWidgetService() {
        super(logTag.getSimpleName());
    }

    /**
     * Disabled view for a balance whose isShouldUpdateWidget is false; unlike the other views it
     * sets no click action.
     */
    private static RemoteViews createDisabledWidget(Context context) {
        final RemoteViews result
                = new RemoteViews(context.getPackageName(),
                                  R.layout.balance_widget_default);
        final String disabledText = context.getString(R.string.balance_widget_disabled);
        result.setTextViewText(R.id.message, disabledText);
        return result;
    }

    /**
     * Log-in view for when no balance is available; tapping the default layout fires the given
     * intent.
     */
    private static RemoteViews createLoginWidget(
            Context context,
            PendingIntent pendingIntent) {
        final RemoteViews result
                = new RemoteViews(context.getPackageName(),
                                  R.layout.balance_widget_default);
        final String loginText = context.getString(R.string.balance_widget_log_in);
        result.setTextViewText(R.id.message, loginText);
        result.setOnClickPendingIntent(R.id.balance_widget_default_layout,
                                       pendingIntent);
        return result;
    }

    private static RemoteViews createBalanceWidget(Context context, BalanceNotification balance) {
        // The log-in and balance views share this one intent, built for MainActivity with request
        // code 0 and no flags.
        PendingIntent pendingIntent =
                aa.a(
                        context,
                        0,
                        new Intent(context, MainActivity.class),
                        0);
        // A null balance is treated as not logged in and selects the log-in prompt.
        if (balance == null) {
            return createLoginWidget(context, pendingIntent);
        } else {
            return buildBalanceWidget(context, balance, pendingIntent);
        }
    }

    private static RemoteViews buildBalanceWidget(
            Context context,
            BalanceNotification balance,
            PendingIntent pendingIntent) {
        // This flag overrides any balance data: when it is false the numbers are ignored and the
        // disabled view is returned.
        if (!balance.isShouldUpdateWidget()) {
            return createDisabledWidget(context);
        }

        final RemoteViews result = new RemoteViews(
                context.getPackageName(),
                R.layout.balance_widget);

        final int bytesLeft = balance.getBytesLeft();
        // setProgressBar takes the maximum before the progress. For example, 1000 total bytes with
        // 250 left draws a bar a quarter full.
        result.setProgressBar(
                R.id.progress_bar,
                balance.getTotalBytes(),
                bytesLeft,
                false);
        // The bar and title are always made visible in this view, while the pack label and
        // expiration are shown only when their conditions below hold.
        result.setViewVisibility(R.id.progress_bar, View.VISIBLE);
        result.setViewVisibility(R.id.data_left, View.VISIBLE);
        result.setTextViewText(R.id.data_left, balance.getTitle());

        // Populate data pack type info
        String dataPackType = balance.getDataPackType();
        // The pack type is left hidden once the balance is used up. For example, with 0 bytes left
        // it is not shown even when a type is given.
        if (bytesLeft > 0 && dataPackType != null) {
            result.setViewVisibility(R.id.pack_label, View.VISIBLE);
            result.setTextViewText(R.id.pack_label, dataPackType);
        }

        // Populate data pack expiration info
        String futureExpiration = balance.getFutureExpiration();
        if (futureExpiration != null) {
            result.setViewVisibility(R.id.pack_expiration, View.VISIBLE);
            result.setTextViewText(R.id.pack_expiration, futureExpiration);
        }

        // Set widget pending intent
        result.setOnClickPendingIntent(R.id.balance_widget_main_layout, pendingIntent);

        return result;

    }

    /**
     * Branches on j.a: when it is set, the fields are filled through injectFromComponent with
     * bc.get's result; otherwise bc.a is handed the class key and the instance.
     */
    private static final void inject(Context context, UpdateBalanceWidgetService service) {
        if (j.a) {
            injectFromComponent(bc.get(context), service);
            return;
        }
        bc.a(UpdateBalanceWidgetService.class, service, context);
    }

    public static final void injectFromComponent(bl injector, UpdateBalanceWidgetService service) {
        // Fills customerApi through CustomerApi.obtain with the given injector; no other field is
        // set.
        service.customerApi = CustomerApi.obtain(injector);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection runs here, before any intent is handled, because onHandleIntent reads
        // customerApi.
        inject(this, this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        com.facebook.b.a.a_2.b(logTag, "Handling Intent action: %s", intent.toString());

        Context context = getApplicationContext();

        AppWidgetManager manager = AppWidgetManager.getInstance(context);

        // The balance is fetched once per intent and reused for every widget.
        BalanceNotification balance = customerApi.getBalanceNotification();
        ComponentName widget = new ComponentName(
                getApplication(),
                BalanceWidgetProvider.class);

        // An empty id array means no widgets are placed, so the loop does nothing.
        int[] widgetIds = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(widget);

        for (int appWidgetId : widgetIds) {
            // Each widget id gets its own newly built RemoteViews, not a shared one.
            RemoteViews view = createBalanceWidget(context, balance);
            manager.updateAppWidget(appWidgetId, view);
        }
    }
}
