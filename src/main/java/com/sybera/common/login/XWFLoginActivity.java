/*
 * Drives a login screen flow: choose a partner, enter a phone number or email, receive a PIN, then
 * verify it. Fragments placed in the content container raise LoginFlowListener callbacks. Each
 * callback records the pending destination and starts a background task on an executor taken from
 * the injection scope built in onCreate, so onCreate must run before any other callback. Send
 * paths hand the next fragment to the task, and errors come back through handleGraphError, which
 * picks a message on the current content fragment. Parts of the flow run only when the instance is
 * a CustomerLoginActivity.
 */
package com.sybera.common.login;

import internal.ApiCallManager;
import internal.ApiFeatures;
import internal.AppLog;
import internal.AppSignatureHelper;
import internal.BaseLoginFragment;
import internal.BuiltTaskApiCall;
import internal.ClientKey;
import internal.CodeBroadcastReceiver;
import internal.CodeVerificationFragment;
import internal.CrashReporter;
import internal.CustomerTokenTask;
import internal.DeviceIdentifiers;
import internal.EnterMobileFragment;
import internal.EnterPinFragment;
import internal.EventLogger;
import internal.EventParams;
import internal.FailureListenerEntry;
import internal.FetchTask;
import internal.FragmentHostManager;
import internal.FragmentTransactionRecord;
import internal.GraphApiException;
import internal.InjectionScope;
import internal.Injector;
import internal.ListenerQueue;
import internal.LoadTask;
import internal.LocationPermissionFragment;
import internal.LoginEvent;
import internal.LoginFlowListener;
import internal.LoginRequest;
import internal.LoginRequestTask;
import internal.LoginSessionTracker;
import internal.LoginStartFragment;
import internal.NotifMediumChoiceListener;
import internal.NotifMediumDialog;
import internal.ParsedPhoneNumber;
import internal.PartnerConfigStore;
import internal.PermissionUtil;
import internal.PhoneLoginTask;
import internal.PhoneNumberFormatType;
import internal.PhoneNumberFormatter;
import internal.PhoneNumberParseException;
import internal.PhonelessLoginMode;
import internal.QueuedApiCall;
import internal.SmsRetrieverApiClient;
import internal.SmsRetrieverFailedListener;
import internal.SmsRetrieverStartedListener;
import internal.StartSmsRetrieverCall;
import internal.StringUtil;
import internal.SuccessListenerEntry;
import internal.TaskApiCallBuilder;
import internal.TaskApiCallRunner;
import internal.TaskExecutorsImpl;
import internal.TaskImpl;
import internal.TaskSource;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import com.sybera.common.base.XWFActivity;
import com.sybera.common.graphapi.GetPartnerConfigMethod$PartnerConfig;
import com.sybera.customer.CustomerLoginActivity;
import com.sybera.customer.R;
import com.google.android.gms.common.Feature;
import com.google.common.base.Strings;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Executor;

public abstract class XWFLoginActivity extends XWFActivity implements LoginFlowListener {
    /**
     * Set once by startLoginTask and cancelled in onDestroy; while it is non-null, no second load
     * task starts.
     */
    public AsyncTask loadTask;
    /**
     * Written to the saved-state bundle and read back in onCreate under the same key, so it
     * survives recreation.
     */
    public String cpToken;
    /**
     * The email and phone fields are exclusive after a submit: each submit handler sets one and
     * clears the other, and buildPinState reads them to pick the PIN message.
     */
    public String pendingEmail;
    public ParsedPhoneNumber pendingPhone;
    public String pendingToken;
    /**
     * When non-null, sendPinCode skips starting the SMS retriever; onDestroy unregisters it from
     * the application context.
     */
    public CodeBroadcastReceiver receiver;
    public InjectionScope injector;

    /**
     * Builds the PIN entry screen for a four-digit code. The phone branch wins if both fields were
     * set; if neither is set, the fragment keeps its default destination, message and sentToEmail
     * values.
     */
    private final EnterPinFragment buildPinState(ArrayList arrayList) {
        EnterPinFragment pinFragment = new EnterPinFragment();
        pinFragment.pinLength = 4;
        pinFragment.notifMediums = arrayList;
        if (this.pendingPhone != null) {
            pinFragment.sentToEmail = false;
            pinFragment.destination = PhoneNumberFormatter.getInstance().format(this.pendingPhone, PhoneNumberFormatType.DISPLAY);
            pinFragment.messageResId = R.string.enter_pin_message_sent_without_autofill;
        } else if (this.pendingEmail != null) {
            pinFragment.destination = this.pendingEmail;
            pinFragment.messageResId = R.string.enter_pin_email_message_sent;
            pinFragment.sentToEmail = true;
        }
        return pinFragment;
    }

    private void startLoginTask() {
        // Runs only in the customer subclass, and the null check keeps onResume and
        // showEnterMobileScreen from starting a second task.
        if ((this instanceof CustomerLoginActivity) && this.loadTask == null) {
            this.loadTask = new LoadTask(this);
            this.loadTask.executeOnExecutor((Executor) Injector.lookup(this.injector, 0, 12), new Void[0]);
        }
    }

    private final void startPhoneLogin() {
        // Shows the loading state before the task starts, so the user sees progress while it runs.
        getContentFragment().showLoading();
        new PhoneLoginTask(this).executeOnExecutor((Executor) Injector.lookup(this.injector, 0, 12), new Void[0]);
    }

    public final BaseLoginFragment getContentFragment() {
        return (BaseLoginFragment) fragmentController.host.fragmentManager.findFragmentById(android.R.id.content);
    }

    /**
     * Turns a failure into a user message on the current content fragment and returns silently if
     * no fragment is attached. For example, a GraphApiException with errorCode 34103 shows the
     * expired-PIN title and body, while an unknown code shows the generic error. Only throwables
     * that are not GraphApiException, IOException or PhoneNumberParseException reach the crash
     * reporter.
     */
    public final void handleGraphError(Throwable th) {
        AppLog.logFormat(XWFLoginActivity.class, "Exception while executing graphAPI method: %s", th.getMessage());
        String title;
        BaseLoginFragment contentFragment = getContentFragment();
        if (contentFragment == null) {
            return;
        }
        if (th instanceof GraphApiException) {
            int errorCode = ((GraphApiException) th).errorCode;
            // Codes 400 and 368 are checked before the switch and return early, so the switch only
            // sees the remaining codes.
            if (errorCode == 400) {
                contentFragment.showInvalidInputError();
                return;
            } else if (errorCode == 368) {
                title = contentFragment.getString(R.string.login_error_generic_rate_limit_title);
                contentFragment.showError(title, contentFragment.getString(R.string.login_error_generic_rate_limit_body));
                return;
            }
            switch (errorCode) {
                case 34101:
                    title = contentFragment.getString(R.string.login_error_pin_rate_limit_title);
                    contentFragment.showError(title, contentFragment.getString(R.string.login_error_pin_rate_limit_body));
                    return;
                case 34102:
                    title = contentFragment.getString(R.string.login_error_xwf_exceeded_trial_mode_customer_limit_title);
                    contentFragment.showError(title, contentFragment.getString(R.string.login_error_xwf_exceeded_trial_mode_customer_limit_body));
                    return;
                case 34103:
                    title = contentFragment.getString(R.string.login_expired_pin_title);
                    contentFragment.showError(title, contentFragment.getString(R.string.login_expired_pin_body));
                    return;
                case 34100:
                    title = contentFragment.getString(R.string.login_error_xwf_not_available_title);
                    contentFragment.showError(title, contentFragment.getString(R.string.login_error_xwf_not_available_body));
                    return;
                default:
                    contentFragment.showGenericError();
                    return;
            }
        } else if (th instanceof IOException) {
            title = contentFragment.getString(R.string.login_flow_no_internet_title);
            contentFragment.showError(title, contentFragment.getString(R.string.login_flow_no_internet_body));
            return;
        } else if (th instanceof PhoneNumberParseException) {
            contentFragment.showInvalidInputError();
            return;
        } else {
            contentFragment.showGenericError();
            CrashReporter.report(th, XWFLoginActivity.class);
        }
    }

    @Override
    public final void onCodeResendRequested() {
        LoginRequest request = new LoginRequest();
        // The medium depends only on whether an email is pending. A code first sent by voice or
        // WhatsApp to a phone is therefore resent by SMS.
        request.notifMedium = !TextUtils.isEmpty(this.pendingEmail) ? "email" : "sms";
        // A null fragment is passed, so the resend does not move to a new screen.
        new LoginRequestTask(null, this, false).executeOnExecutor((Executor) Injector.lookup(this.injector, 0, 12), new LoginRequest[]{request});
    }

    @Override
    public final void onCustomerTokenRequested() {
        if (this instanceof CustomerLoginActivity) {
            CustomerLoginActivity customerLoginActivity = (CustomerLoginActivity) this;
            String customerToken = customerLoginActivity.customerToken;
            // A cached token is used directly; only a missing one triggers a fetch, and the fetch
            // uses the subclass's own injection scope.
            if (customerToken == null) {
                customerLoginActivity.getContentFragment().showLoading();
                new CustomerTokenTask(customerLoginActivity).executeOnExecutor((Executor) Injector.lookup(customerLoginActivity.customerInjector, 7, 12), new Void[0]);
                return;
            }
            CustomerLoginActivity.onCpTokenAvailable(customerLoginActivity, customerToken);
        }
    }

    @Override
    public final void onDestroy() {
        // Unregistering before clearing the field means a later sendPinCode sees no receiver and
        // would start the retriever again.
        if (this.receiver != null) {
            getApplicationContext().unregisterReceiver(this.receiver);
        }
        this.receiver = null;
        if (this.loadTask != null) {
            // The argument true lets the running load task be interrupted as the activity goes
            // away.
            this.loadTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public final void onEmailSubmitted(String email, ArrayList arrayList) {
        // A null email is ignored and no state changes. Clearing pendingPhone makes buildPinState
        // take the email branch.
        if (email != null) {
            this.pendingEmail = email;
            this.pendingPhone = null;
            LoginRequest request = new LoginRequest();
            request.notifMedium = "email";
            EnterPinFragment pinFragment = buildPinState(arrayList);
            new LoginRequestTask(pinFragment, this, false).executeOnExecutor((Executor) Injector.lookup(this.injector, 0, 12), new LoginRequest[]{request});
        }
    }

    @Override
    public final void onLocationPermissionNeeded() {
        // With the permission already granted, phone login can start straight away.
        if (PermissionUtil.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            replaceFragment(new LocationPermissionFragment());
        } else {
            startPhoneLogin();
        }
    }

    @Override
    public final void onLocationPermissionResult(boolean granted) {
        // The partner config is refreshed only when permission was granted; phone login starts in
        // both cases.
        if (granted) {
            ((PartnerConfigStore) Injector.lookup(this.injector, 2, 78)).refresh();
        }
        startPhoneLogin();
    }

    @Override
    public final void onPartnerSelected(GetPartnerConfigMethod$PartnerConfig partnerConfig) {
        EventParams params = new EventParams();
        // The event is logged and the config stored before the next screen is built, so that
        // screen sees the selected partner.
        params.put("selected_partner", partnerConfig.shortName);
        ((EventLogger) Injector.lookup(this.injector, 4, 45)).logEvent(this, LoginEvent.PARTNER_PICKER_NEXT, params);
        ((PartnerConfigStore) Injector.lookup(this.injector, 2, 78)).setPartnerConfig(partnerConfig);
        showEnterMobileScreen(partnerConfig);
    }

    @Override
    public final void onPhoneNumberSubmitted(ParsedPhoneNumber phoneNumber, ArrayList arrayList) {
        if (phoneNumber != null) {
            this.pendingPhone = phoneNumber;
            this.pendingEmail = null;
            // When WhatsApp is offered, the dialog lets the user choose the medium, and the return
            // skips the direct SMS send. Without WhatsApp, the code goes straight out by SMS.
            if (arrayList.contains("whatsapp")) {
                if (this instanceof CustomerLoginActivity) {
                    CustomerLoginActivity customerLoginActivity = (CustomerLoginActivity) this;
                    final NotifMediumDialog dialog = new NotifMediumDialog(customerLoginActivity, phoneNumber);
                    dialog.listener = new NotifMediumChoiceListener(customerLoginActivity, dialog, arrayList);
                    dialog.show();
                }
                return;
            }
            sendPinCode("sms", arrayList);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Starting on every resume is harmless, because startLoginTask starts a task only once.
        startLoginTask();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("SAVEDSTATE_CPTOKEN_KEY", this.cpToken);
    }

    @Override
    public final void onTokenEntered(String code) {
        // Null or empty codes are ignored. The request carries only the code and no medium, and
        // the task is told to show the verification fragment next.
        if (!Strings.isNullOrEmpty(code)) {
            LoginRequest request = new LoginRequest();
            request.code = code;
            CodeVerificationFragment verificationFragment = new CodeVerificationFragment();
            new LoginRequestTask(verificationFragment, this, true).executeOnExecutor((Executor) Injector.lookup(this.injector, 0, 12), new LoginRequest[]{request});
        }
    }

    @Override
    public final void onVoiceCodeRequested() {
        LoginRequest request = new LoginRequest();
        request.notifMedium = "voice";
        new LoginRequestTask(null, this, false).executeOnExecutor((Executor) Injector.lookup(this.injector, 0, 12), new LoginRequest[]{request});
    }

    /**
     * Puts the fragment into the content container with fade animations for both forward and back
     * navigation. It adds the change to the back stack under an empty name, so Back returns to the
     * previous screen. If the transaction forbids the back stack, it throws IllegalStateException
     * instead of committing.
     */
    public final void replaceFragment(BaseLoginFragment fragment) {
        FragmentHostManager fragmentManager = fragmentController.host.fragmentManager;
        FragmentTransactionRecord transaction = new FragmentTransactionRecord(fragmentManager);
        transaction.enterAnim = android.R.anim.fade_in;
        transaction.exitAnim = android.R.anim.fade_out;
        transaction.popEnterAnim = android.R.anim.fade_in;
        transaction.popExitAnim = android.R.anim.fade_out;
        transaction.doAddOp(fragment, null, android.R.id.content, 2);
        if (transaction.allowAddToBackStack) {
            transaction.addToBackStack = true;
            transaction.backStackName = "";
            FragmentTransactionRecord.commit(transaction, true);
            return;
        }
        throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
    }

    public final void sendPinCode(String notifMedium, ArrayList arrayList) {
        LoginRequest request = new LoginRequest();
        request.notifMedium = notifMedium;
        Context applicationContext = getApplicationContext();
        AppSignatureHelper signatureHelper = new AppSignatureHelper(applicationContext);
        String appHash = null;
        // One hash is computed per signing signature, but only the first is sent. If no hash could
        // be made, because the package was not found or the digest algorithm was missing, the
        // request carries a null appHash.
        ArrayList appHashes = new ArrayList();
        // Hash of the package name and signing certificate, sent along with the request
        try {
            String packageName = signatureHelper.getPackageName();
            Signature[] signatureArr = signatureHelper.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            int length = signatureArr.length;
            int i = 0;
            while (i < length) {
                // The hash input is the package name, one space and the signature's character
                // form, encoded as UTF-8 before digesting.
                String signatureInput = StringUtil.concat(packageName, " ", signatureArr[i].toCharsString());
                try {
                    MessageDigest instance = MessageDigest.getInstance("SHA-256");
                    instance.update(signatureInput.getBytes(Charset.forName("UTF-8")));
                    // The first 9 digest bytes encode to 12 Base64 characters, of which 11 are kept.
                    String encodeToString = Base64.encodeToString(Arrays.copyOfRange(instance.digest(), 0, 9), Base64.NO_PADDING | Base64.NO_WRAP).substring(0, 11);
                    if (encodeToString != null) {
                        appHashes.add(encodeToString);
                    }
                } catch (NoSuchAlgorithmException e) {
                    AppLog.logThrowable(AppSignatureHelper.class, "hash:NoSuchAlgorithm", e);
                }
                i++;
            }
        } catch (PackageManager.NameNotFoundException e2) {
            AppLog.logThrowable(AppSignatureHelper.class, "Unable to find package to obtain hash.", e2);
        }
        if (appHashes.size() != 0) {
            appHash = (String) appHashes.get(0);
        }
        request.appHash = appHash;
        // The SMS retriever starts only when no receiver is registered. Its success and failure
        // listeners run on the main-thread executor, and the listener queue is flushed after each
        // one is added so a task that has already finished still notifies them.
        if (this.receiver == null) {
            Context applicationContext2 = getApplicationContext();
            final SmsRetrieverApiClient retrieverClient = new SmsRetrieverApiClient(applicationContext2);
            TaskApiCallBuilder callBuilder = new TaskApiCallBuilder();
            callBuilder.remoteCall = new StartSmsRetrieverCall(retrieverClient);
            Feature[] features = callBuilder.features = new Feature[]{ApiFeatures.SMS_RETRIEVER};
            BuiltTaskApiCall apiCall = new BuiltTaskApiCall(callBuilder, features, callBuilder.autoResolveMissingFeatures);
            TaskSource taskSource = new TaskSource();
            ApiCallManager apiManager = retrieverClient.apiManager;
            ClientKey clientKey = retrieverClient.apiKey;
            TaskApiCallRunner callRunner = new TaskApiCallRunner(clientKey, apiCall, taskSource);
            Handler handler = apiManager.handler;
            int requestId = apiManager.requestCounter.get();
            // The remote call is queued to the API manager's handler, tagged with the current
            // request counter value; the task from taskSource finishes when that call completes.
            handler.sendMessage(handler.obtainMessage(4, new QueuedApiCall(retrieverClient, callRunner, requestId)));
            TaskImpl task = taskSource.task;
            SmsRetrieverStartedListener startedListener = new SmsRetrieverStartedListener(this);
            Executor executor = TaskExecutorsImpl.MAIN_THREAD;
            ListenerQueue listenerQueue = task.listenerQueue;
            listenerQueue.add(new SuccessListenerEntry(startedListener, executor));
            TaskImpl.flushListeners(task);
            SmsRetrieverFailedListener failedListener = new SmsRetrieverFailedListener(this);
            listenerQueue.add(new FailureListenerEntry(failedListener, executor));
            TaskImpl.flushListeners(task);
        }
        // The PIN screen is built and the request sent whether or not the retriever was started
        // here.
        EnterPinFragment pinFragment = buildPinState(arrayList);
        new LoginRequestTask(pinFragment, this, false).executeOnExecutor((Executor) Injector.lookup(this.injector, 0, 12), new LoginRequest[]{request});
    }

    /**
     * Offers only the media that appear in both the fixed list and the partner's supported list,
     * in the fixed order sms, voice, whatsapp. For example, a partner supporting whatsapp, sms and
     * email yields sms then whatsapp; a null partner list yields an empty list.
     */
    public void showEnterMobileScreen(GetPartnerConfigMethod$PartnerConfig partnerConfig) {
        EnterMobileFragment enterMobileFragment = new EnterMobileFragment();
        enterMobileFragment.isCustomerApp = this instanceof CustomerLoginActivity;
        enterMobileFragment.layoutResId = R.layout.branded_login_enter_mobile;
        enterMobileFragment.legalTermsViewId = R.id.enter_mobile_legal_terms;
        enterMobileFragment.legalTermsStringResId = R.string.enter_mobile_legal_terms;
        ArrayList arrayList = new ArrayList();
        arrayList.add("sms");
        arrayList.add("voice");
        arrayList.add("whatsapp");
        if (partnerConfig.supportedNotifMediums != null) {
            arrayList.retainAll(partnerConfig.supportedNotifMediums);
        } else {
            arrayList = new ArrayList();
        }
        enterMobileFragment.notifMediums = arrayList;
        // Outside the customer subclass, phoneless login is always NOT_SUPPORTED. In it, the
        // exclusive flag takes precedence over the supported flag, and HYBRID applies only when
        // the flag is supported but not exclusive.
        enterMobileFragment.phonelessLoginMode = (this instanceof CustomerLoginActivity) ? partnerConfig.isPhonelessLoginExclusively ? PhonelessLoginMode.EXCLUSIVELY : partnerConfig.isPhonelessLoginSupported ? PhonelessLoginMode.HYBRID : PhonelessLoginMode.NOT_SUPPORTED : PhonelessLoginMode.NOT_SUPPORTED;
        replaceFragment(enterMobileFragment);
        startLoginTask();
    }

    public final void startFetchTask() {
        // Runs a new FetchTask for this activity on the same injected executor used by the login
        // requests.
        new FetchTask(this).executeOnExecutor((Executor) Injector.lookup(this.injector, 0, 12), new Void[0]);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Injector injectorRoot = Injector.get(this);
        // The scope must exist before any lookup, since every later lookup in this class, starting
        // with the session tracker, reads this.injector.
        this.injector = new InjectionScope(injectorRoot, 8);
        ((LoginSessionTracker) Injector.lookup(this.injector, 3, 49)).start();
        // Only a fresh start adds the start fragment, with fade-in and fade-out but no pop
        // animations. On recreation only cpToken is read back, so the start screen is not added a
        // second time.
        if (bundle == null) {
            FragmentHostManager fragmentManager = fragmentController.host.fragmentManager;
            FragmentTransactionRecord transaction = new FragmentTransactionRecord(fragmentManager);
            transaction.doAddOp(new LoginStartFragment(), null, android.R.id.content, 1);
            transaction.enterAnim = android.R.anim.fade_in;
            transaction.exitAnim = android.R.anim.fade_out;
            transaction.popEnterAnim = 0;
            transaction.popExitAnim = 0;
            FragmentTransactionRecord.commit(transaction, false);
        } else {
            this.cpToken = bundle.getString("SAVEDSTATE_CPTOKEN_KEY");
        }
        ((PartnerConfigStore) Injector.lookup(this.injector, 2, 78)).refresh();
        String downloadUuid = DeviceIdentifiers.get(this, "app_download_uuid");
        EventParams params = new EventParams();
        params.put("app_download_uuid", downloadUuid);
        PackageManager packageManager = getPackageManager();
        // The installer package is logged as null when no package manager is available.
        params.put("installer_package", packageManager == null ? null : packageManager.getInstallerPackageName(getPackageName()));
        ((EventLogger) Injector.lookup(this.injector, 4, 45)).logEvent(this, LoginEvent.LOGIN_ACTIVITY_LAUNCHED, params);
    }
}
