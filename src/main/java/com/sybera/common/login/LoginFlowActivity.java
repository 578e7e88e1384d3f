/*
 * Drives a two-step login screen. The user enters a phone number and a LoginFlowTask runs with it;
 * then a pin is entered and sent with the same number, and finishLoginFlow starts the subclass's
 * result intent and closes this activity. Subclasses supply the access token, phone parameter
 * name, pin length and result intent. Background tasks run on an injected executor, which injectMe
 * must set before fetchPartnerConfig or any submit callback runs. The phone number is the state
 * the callbacks share, and it is saved across recreation.
 */
package com.sybera.common.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sybera.common.AppModule;
import com.sybera.common.LocaleAwareActivity;
import com.sybera.common.SessionLoader;
import com.sybera.common.SystemUtil;
import com.sybera.common.graphapi.MobileLoginParams;
import com.sybera.common.graphapi.client.GraphApiException;
import com.facebook.f.bc;
import com.facebook.f.bl;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

public abstract class LoginFlowActivity extends LocaleAwareActivity implements LoginCallbacks {

    /**
     * The Class object is passed as the tag for logging and soft-error reporting.
     */
    static final Class TAG = LoginFlowActivity.class;

    com.sybera.common.graphapi.client.GraphApiCaller graphApiClient;
    SessionLoader sessionLoader;
    /**
     * Set in onMobileNumberSubmitted and read by the later pin and resend callbacks, so the number
     * is not asked for again.
     */
    private String phoneNumber;
    private ExecutorService executor;

    public abstract String getAccessToken();

    public abstract void onLoginCompleted(String accessToken);

    public abstract String getPhoneParamName();

    public abstract int getPinLength();

    public abstract Intent getResultIntent(String accessToken);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because fetchPartnerConfig below hands its task to executor,
        // which stays null until injectMe sets it.
        injectMe(this);
        // The number-entry fragment is added only on a fresh start; on recreation the platform
        // restores the fragment already shown, so only the number needs reading back.
        if (savedInstanceState == null) {
            EnterMobileFragment phoneFragment = new EnterMobileFragment();
            f().beginTransaction().add(android.R.id.content, phoneFragment)
                    .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out).commit();
        } else {
            phoneNumber = savedInstanceState.getString("phone_number");
        }
        // Runs on every creation, including after recreation, so the partner config is requested
        // again each time.
        fetchPartnerConfig();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, a pin submitted after the activity is recreated would be sent with a null
        // phone.
        outState.putString("phone_number", phoneNumber);
    }

    public LoginBaseFragment getCurrentFragment() {
        return (LoginBaseFragment) f().findFragmentById(android.R.id.content);
    }

    /**
     * Branches on the static flag com.facebook.g.j.a, and in the true branch fills the fields
     * through the public injectMe overload.
     */
    private static final void injectMe(LoginFlowActivity target) {
        Context context = target;
        if (com.facebook.g.j.a) {
            injectMe(bc.get(context), target);
            return;
        }
        bc.a(LoginFlowActivity.class, target, context);
    }

    /**
     * A static entry that lets other classes in the package reach the private handleError.
     */
    static void handleErrorStatic(LoginFlowActivity activity, Throwable th) {
        activity.handleError(th);
    }

    private void handleError(Throwable th) {
        com.facebook.b.a.a_2.b(TAG, "Exception while executing graphAPI method: %s", new Object[]{th.getMessage()});
        LoginBaseFragment currentFragment = getCurrentFragment();
        SystemUtil.reportSoftError(TAG, th);
        // The GraphApiException check comes first, so an exception that is also an IOException is
        // still handled by its error code rather than as a connectivity error.
        if (th instanceof GraphApiException) {
            GraphApiException graphApiException = (GraphApiException) th;
            currentFragment.handleErrorCode(graphApiException.getErrorCode());
        } else if ((th instanceof IOException)) {
            currentFragment.showNoInternetError();
        } else {
            currentFragment.showUnknownError();
        }
    }

    final void finishLoginFlow(String accessToken) {
        com.facebook.b.a.a_2.b(TAG, "Finalizing login flow");
        Intent resultIntent = getResultIntent(accessToken);
        // The flags are added to whatever intent the subclass returns, and finish then removes
        // this screen from the back stack.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(resultIntent);
        finish();
    }

    @SuppressLint("BadSuperClassAsyncTask.FbAsyncTask")
    private void fetchPartnerConfig() {
        new PartnerDetectTask(this).executeOnExecutor(executor);
    }

    @Override
    public void onMobileNumberSubmitted(String submittedPhoneNumber) {
        com.facebook.b.a.a_2.b(TAG, "in onEnterMobileNextClick");
        phoneNumber = submittedPhoneNumber;
        MobileLoginParams mobileLoginParams = new MobileLoginParams();
        mobileLoginParams.phone = phoneNumber;
        // Progress is shown on the fragment still on screen. The pin fragment is only prepared
        // here, hinted with the submitted number and sized by the subclass's pin length, then
        // handed to the task.
        getCurrentFragment().showProgress();
        EnterPinFragment pinFragment = new EnterPinFragment();
        pinFragment.setPinLength(getPinLength());
        pinFragment.setPinHint(submittedPhoneNumber);
        // false marks the number step, and onPinSubmitted passes true for the pin step.
        new LoginFlowTask(this, pinFragment, false).executeOnExecutor(
                executor, mobileLoginParams);
    }

    @Override
    public void onPinSubmitted(String submittedPin) {
        com.facebook.b.a.a_2.b(TAG, "in onEnterPinNextClick");
        final MobileLoginParams mobileLoginParams = new MobileLoginParams();
        mobileLoginParams.phone = phoneNumber;
        mobileLoginParams.pin = submittedPin;
        getCurrentFragment().showProgress();
        new LoginFlowTask(this, new LoginCompleteFragment(), true).executeOnExecutor(
                executor, mobileLoginParams);
    }

    @Override
    public void onPinRetry() {
        com.facebook.b.a.a_2.b(TAG, "in onResendPinClick");
        MobileLoginParams mobileLoginParams = new MobileLoginParams();
        mobileLoginParams.phone = phoneNumber;
        // Unlike the two submit callbacks, this passes a null next fragment and shows no progress.
        new LoginFlowTask(this, null, false).executeOnExecutor(
                executor, mobileLoginParams);
    }

    /**
     * Sets all three injected fields from the provider; one branch of the private injectMe calls
     * it directly.
     */
    public static void injectMe(bl provider, LoginFlowActivity instance) {
        instance.executor = AppModule.getExecutorService(provider);
        instance.graphApiClient = AppModule.lookupGraphApiClient(provider);
        instance.sessionLoader = SessionLoader.getInstanceFromProvider(provider);
    }

}
