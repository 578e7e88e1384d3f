/*
 * doInBackground runs on a worker thread: it takes the Graph API client from the activity's
 * injector, runs a GraphQuery for loyalty_program_current_status with the stored
 * user_access_token, and returns the nested status, or null on failure. onPostExecute then runs on
 * the main thread: it stores the result on the activity, hides the progress bar and fills
 * loyalty_status_text.
 */
package shared;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.facebook.b.a.a_2;
import com.facebook.f.bc;
import com.sybera.common.AppModule;
import com.sybera.common.PrefsStore;
import com.sybera.customer.R;
import com.sybera.customer.loyalty.CustomerLoyaltyProgramActivity;
import com.sybera.customer.loyalty.XWFLoyaltyProgramCurrentStatusQueryModels$XWFLoyaltyProgramCurrentStatusModel;
import com.sybera.customer.loyalty.XWFLoyaltyProgramCurrentStatusQueryModels$XWFLoyaltyProgramCurrentStatusModel$LoyaltyProgramCurrentStatusModel;

import java.io.IOException;

import org.json.JSONException;

/**
 * Loads the customer's loyalty program status from the Graph API and shows it on the loyalty
 * screen in place of the spinner, or says it could not be loaded.
 */
public class LoyaltyStatusLoadTask
        extends AsyncTask<Void, Void, XWFLoyaltyProgramCurrentStatusQueryModels$XWFLoyaltyProgramCurrentStatusModel$LoyaltyProgramCurrentStatusModel> {
    /**
     * Passed to a_2.d as the log tag.
     */
    private static final Class TAG = LoyaltyStatusLoadTask.class;
    private final CustomerLoyaltyProgramActivity activity;

    public LoyaltyStatusLoadTask(CustomerLoyaltyProgramActivity activity) {
        this.activity = activity;
    }

    @Override
    protected XWFLoyaltyProgramCurrentStatusQueryModels$XWFLoyaltyProgramCurrentStatusModel$LoyaltyProgramCurrentStatusModel doInBackground(Void... params) {
        // Only IOException and JSONException are caught, and a GraphApiException, being an
        // IOException, lands here too; other exceptions, such as a ClassCastException from the
        // cast, are not caught.
        try {
            XWFLoyaltyProgramCurrentStatusQueryModels$XWFLoyaltyProgramCurrentStatusModel result =
                    (XWFLoyaltyProgramCurrentStatusQueryModels$XWFLoyaltyProgramCurrentStatusModel) AppModule
                            .lookupGraphApiClient(bc.get(activity))
                            .execute(new GraphQuery("loyalty_program_current_status",
                                            XWFLoyaltyProgramCurrentStatusQueryModels$XWFLoyaltyProgramCurrentStatusModel.class),
                                    PrefsStore.getString(activity, "user_access_token"));
            // If this returns null, onPostExecute shows the error text just as it does for a
            // failed request.
            return result.loyaltyProgramCurrentStatus();
        } catch (IOException | JSONException e) {
            a_2.d(TAG, e, "Loyalty status not loaded");
            // null is the failure signal that onPostExecute checks.
            return null;
        }
    }

    @Override
    protected void onPostExecute(XWFLoyaltyProgramCurrentStatusQueryModels$XWFLoyaltyProgramCurrentStatusModel$LoyaltyProgramCurrentStatusModel status) {
        // Stored even when null, so the field always holds the outcome of the latest attempt.
        activity.loyaltyProgramStatus = status;
        activity.findViewById(R.id.xwf_circular_progress_bar).setVisibility(View.GONE);
        ((TextView) activity.findViewById(R.id.loyalty_status_text))
                .setText(status == null ? activity.getString(R.string.loyalty_status_error) : describe(activity, status));
    }

    private static String describe(Context context,
            XWFLoyaltyProgramCurrentStatusQueryModels$XWFLoyaltyProgramCurrentStatusModel$LoyaltyProgramCurrentStatusModel status) {
        String state;
        // The checks run in order and the first true one wins: started today beats pending, and
        // pending beats eligible.
        if (status.hasALoyaltyPackThatStartedToday()) {
            state = context.getString(R.string.loyalty_status_started_today);
        } else if (status.hasALoyaltyPackPendingInQueue()) {
            state = context.getString(R.string.loyalty_status_pending);
        } else if (status.isEligibleForALoyaltyPack()) {
            state = context.getString(R.string.loyalty_status_eligible);
        } else {
            // Days still needed: for example, 30 required minus 12 eligible gives 18.
            state = context.getString(R.string.loyalty_status_days_to_go,
                    status.countOfRequiredDataUsageDays() - status.currentCountOfEligibleDataUsageDays());
        }
        // The counts line and the state line are joined by a newline; for example, 12, 30 and 60
        // fill loyalty_status_days, followed by the state text.
        return context.getString(R.string.loyalty_status_days, status.currentCountOfEligibleDataUsageDays(),
                status.countOfRequiredDataUsageDays(), status.loyaltyPeriodInDays()) + "\n" + state;
    }
}
