/*
 * Base activity whose context and AppCompat delegate are both routed through locale-aware
 * wrappers. onCreate builds serviceContainer and registers an ActivityLifecycleObserver with the
 * ActivityCallbacks service. onDestroy, onPause and onResume look services up through that same
 * container, so they rely on onCreate having run first. onPause and onResume update a shared
 * AppForegroundTracker on the main thread. dump adds an "e2e" mode that prints visible window view
 * trees and the WebView HTML collected by a shared ViewHierarchyDumper.
 */
package com.sybera.common.base;

import support.ActivityCallbacks;
import support.ActivityLifecycleObserver;
import support.AppForegroundTracker;
import support.BackgroundCheckRunnable;
import support.ContextLocaleWrapper;
import support.LifecycleObserver;
import support.LocaleAwareDelegate;
import support.ServiceContainer;
import support.ServiceLocator;
import support.ViewHierarchyDumper;
import support.WebViewHtmlHolder;
import support.WebViewRect;
import support.WindowRoot;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.sybera.common.ForegroundListener;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class XWFActivity extends AppCompatActivity {
    /**
     * Cached references
     */
    public LifecycleObserver lifecycleObserver;
    /**
     * Set in onCreate; each later lifecycle method reads its services through this container.
     */
    public ServiceContainer serviceContainer;
    /**
     * Null until the first getDelegate call creates it.
     */
    public LocaleAwareDelegate delegate;

    /**
     * Lazily wraps the default delegate in a LocaleAwareDelegate.
     */
    @Override
    public final AppCompatDelegate getDelegate() {
        // Only the first call wraps the default delegate, so every later caller gets the same
        // wrapper instance.
        if (delegate == null) {
            delegate = new LocaleAwareDelegate(super.getDelegate());
        }
        return delegate;
    }

    @Override
    public final void attachBaseContext(Context base) {
        // The base context is wrapped before the superclass stores it, so later getBaseContext
        // calls return the wrapper.
        super.attachBaseContext(ContextLocaleWrapper.wrap(base));
    }

    /**
     * With "e2e" as the first argument, dumps the visible top level window view hierarchy and the collected WebView
     * HTML instead of the default activity dump.
     */
    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer,
            String[] args) {
        // Null, empty or non-"e2e" first arguments fall back to the platform dump; for example
        // {"e2e", "top-root"} takes the custom path, while {"top-root", "e2e"} does not.
        if (args == null || args.length <= 0 || !"e2e".equals(args[0])) {
            super.dump(prefix, fd, writer, args);
        } else {
            // The dumper is a lazily created static singleton, so its collected WebView data
            // survives between dumps until it is cleared below.
            ViewHierarchyDumper dumper = ViewHierarchyDumper.instance;
            if (dumper == null) {
                dumper = new ViewHierarchyDumper();
                ViewHierarchyDumper.instance = dumper;
            }
            writer.print(prefix);
            writer.println("Top Level Window View Hierarchy:");
            boolean allRoots = ViewHierarchyDumper.hasOption("all-roots", args);
            boolean topRoot = ViewHierarchyDumper.hasOption("top-root", args);
            boolean includeWebView = ViewHierarchyDumper.hasOption("webview", args);
            boolean includeProperties = ViewHierarchyDumper.hasOption("props", args);
            // Tracking is honoured only together with props; {"e2e", "tracking"} leaves it false.
            boolean includeTracking = includeProperties && ViewHierarchyDumper.hasOption("tracking", args);
            try {
                List<WindowRoot> windowRoots = dumper.windowRootFinder.getTopLevelWindows();
                // Returning here leaves the WebView holder uncleared.
                if (windowRoots == null || windowRoots.isEmpty()) {
                    return;
                }
                // Reverses in place, so the loop walks the list from its last entry to its first.
                Collections.reverse(windowRoots);
                WindowManager.LayoutParams lastParams = null;
                for (WindowRoot root : windowRoots) {
                    View view = root.view;
                    if (view.getVisibility() == View.VISIBLE) {
                        // Unless all-roots is given, the first visible root is always dumped, and
                        // a later one only while its window type differs from the previously
                        // dumped root's type by exactly 1. For example, types 2 then 3 continue,
                        // while 2 then 2 or 2 then 5 stop the loop.
                        if (!allRoots && lastParams != null && Math.abs(root.layoutParams.type - lastParams.type) != 1) {
                            break;
                        }
                        ViewHierarchyDumper.dumpView(view,
                                dumper,
                                writer,
                                prefix + "  ",
                                0,
                                0,
                                includeWebView,
                                includeProperties,
                                includeTracking);
                        // Invisible roots never reach here, so they never become the comparison
                        // point.
                        lastParams = root.layoutParams;
                        // With top-root, only the first visible root is dumped.
                        if (topRoot) {
                            break;
                        }
                    }
                }
                WebViewHtmlHolder webViewHtmlHolder = dumper.webViewHtmlHolder;
                try {
                    // Only rects whose id has collected HTML are printed.
                    for (WebViewRect rect : webViewHtmlHolder.rects) {
                        String html = webViewHtmlHolder.htmlById.get(rect.id);
                        if (html != null) {
                            writer.print("WebView HTML for ");
                            writer.print(rect);
                            writer.println(":");
                            html = html.replace("\\u003C", "<").replace("\\n", "");
                            html = html.replace("\\\"", "\"");
                            // A string shorter than two characters throws here, and the catch
                            // below then skips all remaining entries.
                            html = html.substring(1, html.length() - 1);
                            // Puts the rect into attributes, e.g. id w1 at 0,0,100,200 gives <html
                            // id="w1" data-rect="0,0,100,200">...</html>.
                            html = String.format("<html id=\"%s\" data-rect=\"%d,%d,%d,%d\">%s</html>",
                                    rect.id,
                                    rect.left,
                                    rect.top,
                                    rect.right,
                                    rect.bottom,
                                    html);
                            writer.println(html);
                        }
                    }
                } catch (Exception e) {
                    // The remaining WebView HTML is skipped.
                }
                // Runs even when the HTML loop failed, so the next dump does not repeat these
                // entries.
                webViewHtmlHolder.rects.clear();
                webViewHtmlHolder.htmlById.clear();
            } catch (Exception e) {
                // Errors from finding or dumping windows are written into the dump instead of
                // being thrown.
                writer.println("Failure in view hierarchy dump: " + e.getMessage());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceLocator locator = ServiceLocator.get(this);
        serviceContainer = new ServiceContainer(locator, 2);
        ActivityLifecycleObserver observer = new ActivityLifecycleObserver(this);
        // Kept so onDestroy unregisters the same instance that onCreate registered.
        lifecycleObserver = observer;
        final ActivityCallbacks activityCallbacks = (ActivityCallbacks) ServiceLocator.getService(
            this.serviceContainer,
            1,
            77);
        activityCallbacks.register(observer);
    }

    @Override
    public void onDestroy() {
        final ActivityCallbacks activityCallbacks = (ActivityCallbacks) ServiceLocator.getService(
            this.serviceContainer,
            1,
            77);
        // Unregisters before super.onDestroy, using the observer stored by onCreate.
        activityCallbacks.unregister(lifecycleObserver);
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Being final, this pins key handling to the AppCompat default for every subclass.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        final AppForegroundTracker tracker = (AppForegroundTracker) ServiceLocator.getService(
            this.serviceContainer,
            0,
            61);
        // Tracker fields are read and written without locking, so both lifecycle paths insist on
        // the main thread.
        if (!Looper.getMainLooper().equals(Looper.myLooper())) {
            throw new AssertionError("Must be run on UI thread");
        }
        tracker.isPaused = true;
        // Schedule a single delayed check on the main thread.
        if (!tracker.isBackgroundCheckScheduled) {
            // The flag keeps at most one check pending across pauses; nothing in this class resets
            // it. A resume within the 1000 ms delay sets isPaused back to false before the check
            // runs.
            tracker.isBackgroundCheckScheduled = true;
            new Handler(Looper.getMainLooper()).postDelayed(new BackgroundCheckRunnable(tracker), 1000L);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        final AppForegroundTracker tracker = (AppForegroundTracker) ServiceLocator.getService(
            this.serviceContainer,
            0,
            61);
        if (!Looper.getMainLooper().equals(Looper.myLooper())) {
            throw new AssertionError("Must be run on UI thread");
        }
        tracker.isPaused = false;
        // Listeners are notified only when the tracker was marked as in background; this class
        // only ever clears that flag.
        if (tracker.isInBackground) {
            tracker.isInBackground = false;
            // Each element is cast to ForegroundListener, so any other type in the list throws
            // ClassCastException.
            Iterator iterator = tracker.listeners.iterator();
            while (iterator.hasNext()) {
                ((ForegroundListener) iterator.next()).onForeground();
            }
        }
    }
}
