/*
 * Android calls onCreate first, which asks the subclass for a fragment only on first creation, and
 * later calls onCreateOptionsMenu, which asks the subclass for the menu resource.
 */
package com.sybera.common;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.Menu;

/**
 * Base of the internal settings screens: shows the subclass's preference fragment as the whole
 * content and its menu resource as the options menu.
 */
public abstract class BaseInternPreferenceActivity extends Activity {

    /**
     * Called only when there is no saved state, so each call should return a new fragment
     * instance.
     */
    protected abstract Fragment createPreferenceFragment();

    protected abstract int getMenuResource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, createPreferenceFragment())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(getMenuResource(), menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }
}
