/*
 * Final login screen that only shows a completion layout.
 */
package com.sybera.common.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.R;

@SuppressLint("BadSuperClassFragment.FbFragment")
public class LoginCompleteFragment extends LoginBaseFragment {
	/**
	 * Left empty, so a failed login reported while this screen is current shows nothing.
	 */
	@Override
	public void showLoginError() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.login_flow_complete, container, false);
	}

	/**
	 * Reuses the mobile-number progress text.
	 */
	@Override
	protected String getProgressMessage() {
		return getString(R.string.enter_mobile_progress_dialog);
	}
}
