/*
 * Chooses the first real screen from the stored user_logged_in flag and then closes itself.
 */
package com.sybera.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sybera.common.PrefsStore;

/**
 * Launcher: sends a logged-in user to MainActivity and anyone else to CustomerLoginActivity,
 * passing the ref extra on.
 */
public class CustomerSplashActivity extends Activity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Class target = PrefsStore.getBoolean(this, "user_logged_in")
                ? MainActivity.class
                : CustomerLoginActivity.class;
        // getStringExtra returns null when there is no ref extra, and that null is passed on.
        startActivity(new Intent(this, target).putExtra("ref", getIntent().getStringExtra("ref")));
        // Finishing removes the splash from the back stack, so Back on the next screen doesn't
        // return here.
        finish();
    }
}
