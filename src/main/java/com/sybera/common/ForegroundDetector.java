/*
 * Tracks app visibility from activity resume and pause callbacks and tells registered listeners. A
 * pause clears the visible flag at once and calls onBackground, but only if the app was visible. A
 * resume only marks an activity resumed and schedules one DelayedCheckTask on the main looper a
 * second later, which makes the app visible and calls onForeground if it was hidden.
 */
package com.sybera.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.f.bl;
import com.facebook.f.bx;
import com.facebook.g.f;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

@Singleton
public class ForegroundDetector {

    /**
     * volatile lets threads that skip the lock see a fully published instance.
     */
    private static volatile ForegroundDetector INSTANCE;
    boolean activityResumed;
    boolean appVisible;
    private final List listeners;
    boolean delayPending;

    ForegroundDetector() {
        // Both flags start true, so the app counts as visible until the first pause.
        activityResumed = true;
        appVisible = true;
        listeners = new CopyOnWriteArrayList();
    }

    public static final ForegroundDetector getInstance(final bl injectorLike) {
        if (INSTANCE == null) {
            synchronized (ForegroundDetector.class) {
                // The instance is built inside the class lock only when bx.a returns non-null;
                // otherwise the current INSTANCE, possibly null, is returned.
                final bx injectorThreadStack = bx.a(INSTANCE,
                        injectorLike);
                if (injectorThreadStack != null) {
                    try {
                        injectorLike.d();
                        INSTANCE = new ForegroundDetector();
                    } finally {
                        injectorThreadStack.a();
                    }
                }
            }
        }
        return INSTANCE;
    }

    public static final ForegroundDetector getInstanceFromProvider(final bl injector) {
        return (com.sybera.common.ForegroundDetector) f.a(
                InjectionKeys.foregroundDetectorKey, injector);
    }

    final void notifyForeground() {
        for (final ForegroundListener foregroundListener : (List<ForegroundListener>) listeners) {
            foregroundListener.onForeground();
        }
    }

    private void handleBackground() {
        SystemUtil.assertMainThread();
        setActivityResumed(false);
        if (appVisible) {
            setAppVisible(false);
            for (final ForegroundListener foregroundListener : (List<ForegroundListener>) listeners) {
                foregroundListener.onBackground();
            }
        }
    }

    private void setActivityResumed(boolean activityResumed) {
        this.activityResumed = activityResumed;
    }

    void setAppVisible(final boolean appVisible) {
        this.appVisible = appVisible;
    }

    private void handleForeground() {
        SystemUtil.assertMainThread();
        setActivityResumed(true);
        // delayPending stays true until the check runs, so further resumes within that 1000 ms
        // schedule no extra check.
        if (!delayPending) {
            delayPending = true;
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedCheckTask(this), 1000);
        }
    }

    public void onActivityResumed(Activity activity) {
        handleForeground();
    }

    public void addListener(ForegroundListener listener) {
        listeners.add(listener);
    }

    public boolean isAppVisible() {
        return appVisible;
    }

    public void onActivityPaused(Activity activity) {
        handleBackground();
    }
}
