/*
 * Hosts the main web view screen: onCreate builds an injection context, shows a loading fragment
 * and starts a background content load, and also logs a launch event and registers the activity.
 * The injection context must exist before showLoadingAndLoad runs, because the load task's
 * executor comes from it. Back presses go to the web view fragment first. showErrorScreen swaps
 * the whole content view for an error layout with a try-again action.
 */
package com.sybera.customer.localized;

import shared.ActivityRegistry;
import shared.InjectionContext;
import shared.Injector;
import shared.LoadingFragment;
import shared.MainContentLoadTask;
import shared.TryAgainClickListener;
import shared.WebViewActivityInterface;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.sybera.common.WebViewFragment;
import com.sybera.common.base.XWFMainActivity;
import com.sybera.common.ui.XWFToolBar;
import com.sybera.customer.R;
import com.sybera.customer.logging.AnalyticsEvent;
import com.sybera.customer.logging.AnalyticsLogger;

import java.util.concurrent.Executor;

public class LocalizedMainActivity extends XWFMainActivity implements WebViewActivityInterface {
    /**
     * Created in onCreate; every injected lookup in this class reads it, so it is null before
     * onCreate runs.
     */
    public InjectionContext injector;

    /**
     * Serves assets through the activity's Resources object, not the inherited lookup.
     */
    @Override
    public final AssetManager getAssets() {
        return getResources().getAssets();
    }

    /**
     * Replaces the entire content view, web view included, with the error layout. Each view lookup
     * is null-checked, so a layout missing a view still works. A null title or description leaves
     * the layout's own text in place.
     */
    public static void showErrorScreen(LocalizedMainActivity localizedMainActivity, String title, String description) {
        localizedMainActivity.setContentView(R.layout.error);
        TextView tryAgainText = (TextView) localizedMainActivity.findViewById(R.id.tryAgainTextView);
        if (tryAgainText != null) {
            tryAgainText.setOnClickListener(new TryAgainClickListener(localizedMainActivity));
        }
        XWFToolBar toolbar = (XWFToolBar) localizedMainActivity.findViewById(R.id.header_toolbar);
        if (toolbar != null) {
            // The toolbar is hidden and takes up no space on the error screen.
            toolbar.setVisibility(View.GONE);
        }
        TextView titleText = (TextView) localizedMainActivity.findViewById(R.id.errorTitleTextView);
        if (titleText != null && title != null) {
            titleText.setText(title);
        }
        TextView descriptionText = (TextView) localizedMainActivity.findViewById(R.id.errorDescTextView);
        if (descriptionText != null && description != null) {
            descriptionText.setText(description);
        }
    }

    @Override
    public final void onBackPressed() {
        // The default back behaviour runs only when the fragment reports it did not handle the
        // press. A missing fragment throws an AssertionError here instead.
        if (!getContentFragment(this).handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returns false for every URL, so the activity never claims a load.
        return false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Injector injectorRoot = Injector.get(this);
        this.injector = new InjectionContext(injectorRoot, 5);
        // A null bundle means a fresh start. On recreation the fragment manager restores the
        // loading fragment itself, so adding it again and restarting the load would duplicate
        // them.
        if (bundle == null) {
            showLoadingAndLoad(this);
        }
        ((AnalyticsLogger) Injector.getInstance(this.injector, 3, 75)).logEvent(this, AnalyticsEvent.MAIN_ACTIVITY_LAUNCHED);
        ((ActivityRegistry) Injector.getInstance(this.injector, 4, 68)).register(this);
    }

    /**
     * The content is the web view fragment of the layout XWFMainActivity sets; with none, an
     * AssertionError is thrown.
     */
    public static WebViewFragment getContentFragment(LocalizedMainActivity localizedMainActivity) {
        Fragment fragment = localizedMainActivity.f().findFragmentById(R.id.customer_web_view_fragment);
        if (fragment != null) {
            return (WebViewFragment) fragment;
        }
        throw new AssertionError("WebView could not be found, we have no reason to exist");
    }

    public static void showLoadingAndLoad(LocalizedMainActivity localizedMainActivity) {
        // Lays the loading fragment over android.R.id.content, fading in on enter and out on exit,
        // with no pop animations.
        localizedMainActivity.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0)
                .add(android.R.id.content, new LoadingFragment())
                .commit();
        // The load runs on the injected executor rather than the default serial one, and takes no
        // parameters.
        new MainContentLoadTask(localizedMainActivity).executeOnExecutor((Executor) Injector.getInstance(localizedMainActivity.injector, 1, 12), new Void[0]);
    }
}
