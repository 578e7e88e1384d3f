package com.sybera.common.login;

import android.os.AsyncTask;

import com.sybera.common.Config;
import com.sybera.common.SystemUtil;
import com.sybera.common.graphapi.PartnerConfig;
import com.facebook.b.a.a_2;

/**
 * Runs detection off the main thread. The result is only logged and toasted when FB_ONLY is set;
 * otherwise it is discarded.
 */
class PartnerDetectTask extends AsyncTask<Void, Void, PartnerConfig> {

	final LoginFlowActivity owner;

	PartnerDetectTask(LoginFlowActivity activity) {
		super();
		this.owner = activity;
	}

	/**
	 * Runs on the main thread before any later login request, so that request waits for this fresh
	 * lookup rather than an earlier one that failed.
	 */
	@Override
	protected void onPreExecute() {
		owner.sessionLoader.startSessionLoad();
	}

	protected PartnerConfig detectPartner(Void... params) {
		return owner.sessionLoader.getSessionOrNull();
	}

	protected void onPartnerDetected(PartnerConfig result) {
		if (Config.FB_ONLY) {
		    String message = "Failed to detect partner.";
		    // A null result means detection failed.
		    if (result != null) {
		        message = "Detected partner: " + result.c;
		    }
		    a_2.c(LoginFlowActivity.TAG, message);
		    SystemUtil.showDebugToast(owner, message);
		}
	}

	@Override
	protected PartnerConfig doInBackground(Void[] params) {
		return detectPartner(params);
	}

	@Override
	protected void onPostExecute(PartnerConfig result) {
		onPartnerDetected(result);
	}
}
