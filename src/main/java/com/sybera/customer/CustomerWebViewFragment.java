/*
 * Web view page of the customer app. It inflates the webview layout and builds a
 * CustomerWebViewClient that reports page events back here. It then switches between the web view
 * and an error view: a page start shows the web view, and a load error shows the error view.
 * Dependencies are injected in onAttach, before any view is created.
 */
package com.sybera.customer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.sybera.common.FileChooserChromeClient;
import com.sybera.common.FileChooserHandler;
import com.sybera.common.LocaleManager;
import com.sybera.common.PageListener;
import com.sybera.common.WebViewConfigurator;
import com.sybera.common.WebViewFragment;
import com.facebook.R;
import com.facebook.build.InjectionMode;
import com.facebook.debug.log.Logger;
import com.facebook.inject.Injector;
import com.facebook.inject.InjectorProvider;

/**
 * Web view fragment of the customer app.
 */
@SuppressLint("BadSuperClassFragment.FbFragment")
public class CustomerWebViewFragment extends WebViewFragment implements PageListener {
    private static final Class TAG = CustomerWebViewFragment.class;

    private CustomerWebClientProvider clientProvider;
    private LocaleManager localeManager;

    private View errorView;
    /**
     * Kept so onDestroy can detach this fragment from the client's callbacks.
     */
    private CustomerWebViewClient webViewClient;

    @Override
    protected WebView createWebView() {
        // getView() returns the layout built in onCreateView, so this must run after that view
        // exists.
        final WebView webView = (WebView) getView()
                .findViewById(R.id.webView);
        final ProgressBar progressBar =
                (ProgressBar) getView().findViewById(R.id.progressbar);

        webViewClient = clientProvider.createCustomerClient(getActivity());
        // Registers this fragment for the client's onPageStart and onLoadError calls.
        webViewClient.setListener(this);

        WebViewConfigurator.configureWebView(webView, webViewClient,
                                             new FileChooserChromeClient(getActivity(), progressBar,
                                                     FileChooserHandler.getInstance()), getContext());

        return webView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.webview, container, false);

        // Order matters: the reload must follow the inflate call above. Below API 24 (N), nothing
        // is reapplied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Logger.debug(TAG, "Reloading locale after inflating webview to prevent locale changing");
            localeManager.reloadLocale();
        }

        errorView = view.findViewById(R.id.error_view);

        return view;
    }

    @Override
    public void onPageStart() {
        // Both views can still be null before the view hierarchy exists; a callback arriving then
        // is ignored.
        if (webView == null || errorView == null) {
            return;
        }

        errorView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    private static final void injectDependencies(final Context context, final CustomerWebViewFragment instance) {
        if (InjectionMode.useStaticInjection) {
            injectDependenciesFromBinder(InjectorProvider.get(context), instance);
        } else {
            InjectorProvider.injectMembers(CustomerWebViewFragment.class, instance, context);
        }
    }

    public static final void injectDependenciesFromBinder(final Injector provider, final CustomerWebViewFragment instance) {
        instance.localeManager = LocaleManager.getInstanceFromInjector(provider);
        instance.clientProvider = CustomerWebViewClient.getInstance(provider);
    }

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach, and so before onCreateView, which needs
        // localeManager, and createWebView, which needs clientProvider.
        injectDependencies(getContext(), this);
        super.onAttach(context);
    }

    @Override
    public void onLoadError(final String description) {
        // Same guard as onPageStart, with the opposite visibility swap.
        if (webView == null || errorView == null) {
            return;
        }

        webView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // The listener is cleared first so that no late page callback reaches a destroyed
        // fragment.
        webViewClient.clearListener();
        super.onDestroy();
    }
}
