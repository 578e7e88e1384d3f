/*
 * Abstract screen base that, on create, injects an update checker, lets the window draw system bar
 * backgrounds, starts an update check and then inflates the layout the subclass names. Subclasses
 * supply the layout, the fragment container id and the activity that the volume-down shortcut
 * opens. Back presses go to the current fragment first, and activity results go to a shared file
 * chooser handler. Injection must run before the update check, because updateChecker stays null
 * until then.
 */
package com.sybera.common;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.facebook.f.bc;
import com.facebook.f.bl;

/**
 * Base for screens. Injects the updater, checks for an update on every create, and takes its
 * layout from getLayoutResId.
 */
public abstract class BaseActivity extends LocaleAwareActivity {
    private static final Class TAG = BaseActivity.class;

    AppUpdater updateChecker;

    /**
     * Picks one of two injection routes using a static flag. Of the two, only the route through
     * injectDependenciesFromProvider is shown setting updateChecker.
     */
    private static final void injectDependencies(Context context, BaseActivity instance) {
        if (com.facebook.g.j.a) {
            injectDependenciesFromProvider(bc.get(context), instance);
        } else {
            bc.a(BaseActivity.class, instance, context);
        }
    }

    public static final void injectDependenciesFromProvider(bl injector, BaseActivity instance) {
        instance.updateChecker = AppUpdater.getInstance(injector);
    }

    protected abstract Class getTargetActivity();

    protected abstract int getLayoutResId();

    protected abstract int getFragmentContainerId();

    private void setDrawsSystemBarBackgrounds() {
        // The flag was added in API 21, so older platforms skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    private void openDefaultActivity() {
        com.facebook.h.d.u.a(new Intent(this, getTargetActivity()), this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the shared FileChooserHandler, whatever its request code.
        FileChooserHandler.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // A fragment that returns true has consumed the press, and the activity stays as it is.
        // Only false lets the default back handling run.
        if (!getCurrentFragment().handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies(this, this);
        setDrawsSystemBarBackgrounds();
        this.updateChecker.checkForUpdate();
        setContentView(getLayoutResId());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With Config.FB_ONLY set, volume down opens the target activity instead. Returning true
        // consumes the key, so the volume does not change.
        if (Config.FB_ONLY) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                openDefaultActivity();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest intent rather
        // than the one the activity was launched with.
        setIntent(intent);
    }

    protected BaseFragment getCurrentFragment() {
        return (BaseFragment) f().findFragmentById(getFragmentContainerId());
    }
}
