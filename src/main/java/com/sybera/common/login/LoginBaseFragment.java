/*
 * Shared base for the login screens. onAttach requires the host to implement LoginCallbacks and
 * stores it for subclasses. onCreate builds a non-cancelable spinner that showProgress and
 * hideProgress reuse, and each subclass supplies the message. The error helpers show a one-button
 * dialog and map server error codes to specific messages.
 */
package com.sybera.common.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.facebook.R;

@SuppressLint("BadSuperClassFragment.FbFragment")
abstract class LoginBaseFragment extends Fragment {

	protected LoginCallbacks callbacks;

	private ProgressDialog progressDialog;

	private void createProgressDialog() {
		progressDialog = new ProgressDialog(getContext());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);
	}

	/**
	 * Each screen decides how a failed login request is shown; LoginFlowTask calls it when a
	 * request completes without success.
	 */
	public abstract void showLoginError();

	/**
	 * Requires the dialog created in onCreate; calling this earlier throws NullPointerException.
	 */
	protected void showProgress() {
		progressDialog.setMessage(getProgressMessage());
		progressDialog.show();
	}

	protected void hideProgress() {
		progressDialog.hide();
	}

	protected void showNoInternetError() {
		showErrorDialog(getString(R.string.login_flow_no_internet_title),
				getString(R.string.login_flow_no_internet_body));
	}

	protected void showUnknownError() {
		showErrorDialog(getString(R.string.login_unknown_error_title), getString(R.string.login_unknown_error_body));
	}

	protected abstract String getProgressMessage();

	/**
	 * A host that is not LoginCallbacks becomes a ClassCastException naming the host, failing at
	 * attach time instead of at the first callback.
	 */
	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		try {
			callbacks = (LoginCallbacks) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement LoginCallbacks.");
		}
	}

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		
		createProgressDialog();
	}

	protected void showErrorDialog(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(
				getString(R.string.login_flow_ok_button_label), new DialogDismissListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Unrecognised codes, including zero or negative values, fall through to the generic
	 * unknown-error dialog.
	 */
	protected void handleErrorCode(int errorCode) {
		switch(errorCode) {
			// Express Wi-Fi not available
			case 34100:
				showErrorDialog("", getString(R.string.login_error_xwf_not_available));
				break;
			// PIN rate limit reached
			case 34101:
				showErrorDialog(getString(R.string.login_error_pin_rate_limit_title), getString(R.string.login_error_pin_rate_limit_body));
				break;
			default:
				showUnknownError();
				break;
		}
	}

    /**
     * Any spinner still showing is hidden whenever the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        hideProgress();
    }
}
