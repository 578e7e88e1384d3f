/*
 * Inflates the referral layout, keeps its three views in package-private fields and starts a
 * ReferralLoadTask on the app's executor. The task calls showReferral on the main thread when it
 * ends. That call fills the message and bonus, and it wires and shows the share button only if a
 * message came back. The views are found before the task starts, so they exist whenever
 * showReferral runs.
 */
package shared;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.f.bc;
import com.sybera.common.AppModule;
import com.sybera.customer.R;
import com.sybera.customer.models.XWFCustomerModel;

/**
 * The customer's referral invitation: the message the Graph API has for the customer and the
 * bonus for each friend who joins, with a button that shares the message.
 */
public class ReferralFragment extends Fragment {
    /**
     * Set in onCreateView and read by showReferral, which must not run before the view is created.
     */
    TextView message;
    TextView bonus;
    View shareButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.referral_fragment, container, false);
        message = (TextView) view.findViewById(R.id.referral_message);
        bonus = (TextView) view.findViewById(R.id.referral_bonus);
        shareButton = view.findViewById(R.id.referral_share_button);
        // The task holds this fragment and calls back only while isAdded is true, so a fragment
        // that has left its activity is not touched.
        new ReferralLoadTask(this, getActivity().getApplicationContext())
                .executeOnExecutor(AppModule.getExecutorService(bc.get(getActivity())));
        return view;
    }

    void showReferral(final XWFCustomerModel customer) {
        // A failed load (null) or a customer without a message shows only the error text; the
        // bonus stays empty and the share button is left as the layout has it.
        if (customer == null || customer.referralTextMessage == null) {
            message.setText(R.string.referral_error);
            return;
        }
        message.setText(customer.referralTextMessage);
        // referralSelfBonusSize fills the format argument of the referral_bonus string.
        bonus.setText(getString(R.string.referral_bonus, customer.referralSelfBonusSize));
        shareButton.setVisibility(View.VISIBLE);
        // The listener captures this customer, so a tap shares the message as it was loaded, as
        // plain text in a chooser titled by referral_share.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share = new Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, customer.referralTextMessage);
                startActivity(Intent.createChooser(share, getString(R.string.referral_share)));
            }
        });
    }
}
