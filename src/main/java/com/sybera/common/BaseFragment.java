/*
 * Abstract fragment base in which each subclass must report whether it consumed a back press,
 * while the refresh and intent hooks do nothing by default.
 */
package com.sybera.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.Fragment;

@SuppressLint({"BadSuperClassFragment.FbFragment"})
public abstract class BaseFragment extends Fragment {

    abstract public boolean handleBackPressed();

    public void refreshContent() {
        // NOOP
    };

    public void handleIntent(Intent intent) {
        // NOOP
    };
}
