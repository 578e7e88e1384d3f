/*
 * Runs one mobile-login request off the main thread and applies its outcome on it. doInBackground
 * fills the first params with the owner's access token and partnerConfig.a, then runs
 * MobileLoginMethod through the owner's graph API client, storing any Throwable instead of letting
 * it escape. onPostExecute hides the current fragment's progress and takes one of three paths:
 * error handling, the current fragment's showLoginError, or the success steps.
 */
package com.sybera.common.login;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.sybera.common.graphapi.MobileLoginMethod;
import com.sybera.common.graphapi.MobileLoginParams;
import com.sybera.common.graphapi.PartnerConfig;
import com.sybera.common.graphapi.UserLoginResult;
import com.facebook.b.a.a_2;
import com.google.common.base.Strings;

@SuppressLint("BadSuperClassAsyncTask.FbAsyncTask")
class LoginFlowTask extends AsyncTask<MobileLoginParams, Void, UserLoginResult> {

	final LoginFlowActivity owner;

	private LoginBaseFragment fragment;

	private Throwable error = null;

	private final boolean finishOnSuccess;

	public LoginFlowTask(LoginFlowActivity activity, LoginBaseFragment fragment,
                         boolean finishOnSuccess) {
		this.owner = activity;
		this.finishOnSuccess = finishOnSuccess;
		this.fragment = fragment;
	}

	/**
	 * Replaces the whole content view and adds to the back stack, so back returns to the previous
	 * login screen.
	 */
	private void showFragment(LoginBaseFragment fragment) {
		owner.f().beginTransaction()
				.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 
						android.R.anim.fade_in, android.R.anim.fade_out)
				.replace(android.R.id.content, fragment).addToBackStack("").commit();
	}

	/**
	 * Only params[0] is read and filled in, so execute must be given at least one element.
	 */
	@SuppressLint("CatchGeneralException")
	protected UserLoginResult performLoginRequest(
			MobileLoginParams... params) {
		UserLoginResult loginResult = null;
		try {
			PartnerConfig partnerConfig = owner.sessionLoader
					.getSessionOrThrow();
			params[0].accessToken = owner.getAccessToken();
			params[0].partnerId = partnerConfig.a;
			a_2.b(LoginFlowActivity.TAG,
					"Calling login flow graphAPI method");

			MobileLoginMethod method = new MobileLoginMethod(owner.getPhoneParamName());
			loginResult = (UserLoginResult) owner.graphApiClient
					.execute(method, params[0]);
		} catch (Throwable t) {
			a_2.c(LoginFlowActivity.TAG,
					"Exception while calling login flow graphAPI method", t);
			// The result stays null, and onLoginResponse checks error before touching the result.
			error = t;
		}
		return loginResult;
	}

	protected void onLoginResponse(UserLoginResult loginResult) {
		LoginBaseFragment currentFrag = owner.getCurrentFragment();
		currentFrag.hideProgress();
		if (error != null) {
			LoginFlowActivity.handleErrorStatic(owner, error);
		} else if (!loginResult.a) {
			a_2.e(LoginFlowActivity.TAG,
					"The request was unsuccessful");
			currentFrag.showLoginError();
		} else {
			a_2.b(LoginFlowActivity.TAG,
					"Got valid login flow response");
			// Success steps run in order: onLoginCompleted only when b is non-empty, then the next
			// fragment if one was given, then finishLoginFlow, which receives b even when it is
			// empty.
			boolean accessTokenExists = !Strings.isNullOrEmpty(loginResult.b);
			if (accessTokenExists) {
                owner.onLoginCompleted(loginResult.b);
			}
			if (fragment != null) {
				showFragment(fragment);
			}
			if (finishOnSuccess) {
				owner.finishLoginFlow(loginResult.b);
			}
		}
	}

	@Override
	@SuppressLint("CatchGeneralException")
	protected UserLoginResult doInBackground(
			MobileLoginParams[] params) {
		return performLoginRequest(params);
	}

	@Override
	protected void onPostExecute(UserLoginResult result) {
		onLoginResponse(result);
	}
}
