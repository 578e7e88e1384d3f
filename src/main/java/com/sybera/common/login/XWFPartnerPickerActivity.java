/*
 * A base activity for partner selection that shows a PartnerPickerFragment in the content
 * container when first created. The eight login-flow callbacks overridden here are final and
 * empty, so subclasses cannot react to phone, email, PIN, token or location-permission events on
 * this screen.
 */
package com.sybera.common.login;

import internal.FragmentHostManager;
import internal.FragmentTransactionRecord;
import internal.LoginFlowListener;
import internal.ParsedPhoneNumber;
import internal.PartnerPickerFragment;

import android.os.Bundle;

import com.sybera.common.base.XWFActivity;

import java.util.ArrayList;

public abstract class XWFPartnerPickerActivity extends XWFActivity implements LoginFlowListener {
    @Override
    public final void onCustomerTokenRequested() {
    }

    @Override
    public final void onVoiceCodeRequested() {
    }

    @Override
    public final void onPhoneNumberSubmitted(ParsedPhoneNumber phoneNumber, ArrayList arrayList) {
    }

    @Override
    public final void onCodeResendRequested() {
    }

    @Override
    public final void onTokenEntered(String code) {
    }

    @Override
    public final void onEmailSubmitted(String email, ArrayList arrayList) {
    }

    @Override
    public final void onLocationPermissionNeeded() {
    }

    @Override
    public final void onLocationPermissionResult(boolean granted) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The picker is added only when there is no saved state, so recreating the activity does
        // not add a second picker fragment.
        if (bundle == null) {
            FragmentHostManager fragmentManager = fragmentController.host.fragmentManager;
            FragmentTransactionRecord transaction = new FragmentTransactionRecord(fragmentManager);
            transaction.doAddOp(new PartnerPickerFragment(), null, android.R.id.content, 1);
            FragmentTransactionRecord.commit(transaction, false);
        }
    }
}
