/*
 * Shows a placeholder layout and fills its container with a new ReferralFragment. Because replace
 * is used, any fragment already there is removed, and this happens on every create, recreation
 * included.
 */
package com.sybera.customer.loyalty;

import shared.ReferralFragment;

import android.os.Bundle;

import com.sybera.common.base.XWFActivity;
import com.sybera.customer.R;

public class XWFReferralActivity extends XWFActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.loyalty_placeholder_view);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_placeholder, new ReferralFragment())
                .commit();
    }
}
