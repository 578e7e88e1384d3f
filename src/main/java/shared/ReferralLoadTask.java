/*
 * Sends one GraphQuery named customer_referral, with the token stored under user_access_token, on
 * a background thread and takes the customer model out of the result. An IO or JSON failure is
 * logged and turns into null. onPostExecute passes the result, null included, to
 * ReferralFragment.showReferral, which shows its error text for null.
 */
package shared;

import android.content.Context;
import android.os.AsyncTask;

import com.facebook.b.a.a_2;
import com.facebook.f.bc;
import com.sybera.common.AppModule;
import com.sybera.common.PrefsStore;
import com.sybera.customer.graphql.GetGraphQLReferralMethod$Result;
import com.sybera.customer.models.XWFCustomerModel;

import java.io.IOException;

import org.json.JSONException;

/**
 * Loads the customer's referral invitation from the Graph API for the referral fragment.
 */
public class ReferralLoadTask extends AsyncTask<Void, Void, XWFCustomerModel> {
    private static final Class TAG = ReferralLoadTask.class;
    private final ReferralFragment fragment;
    private final Context context;

    public ReferralLoadTask(ReferralFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    protected XWFCustomerModel doInBackground(Void... params) {
        try {
            // Only IOException and JSONException are caught; anything else thrown by the client
            // lookup, the request or the cast leaves this method.
            return ((GetGraphQLReferralMethod$Result) AppModule.lookupGraphApiClient(bc.get(context))
                    .execute(new GraphQuery("customer_referral", GetGraphQLReferralMethod$Result.class),
                            PrefsStore.getString(context, "user_access_token"))).customerModel;
        } catch (IOException | JSONException e) {
            a_2.d(TAG, e, "Referral not loaded");
            // Null is what makes showReferral take its error branch instead of leaving the screen
            // blank.
            return null;
        }
    }

    @Override
    protected void onPostExecute(XWFCustomerModel customer) {
        // The screen may have gone while the request ran.
        if (fragment.isAdded()) {
            fragment.showReferral(customer);
        }
    }
}
