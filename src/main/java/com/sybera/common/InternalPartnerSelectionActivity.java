/*
 * Lets a tester choose the partner the app works with, either from a fixed list or by typing a
 * name. The partner name and a host derived from it are stored, and then the app restarts. The
 * host comes from resolvePartnerHost, which checks three partner groups in turn, each with its own
 * tokenizer segment, and falls back to PartnerUriUtil for names in none of them. Both values must
 * commit for the restart to happen. If either commit fails, the app keeps running with only the
 * label changed.
 */
package com.sybera.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.R;

import java.util.ArrayList;

public class InternalPartnerSelectionActivity extends Activity {

    /**
     * Tokenized partners use their own name as the tokenizer segment of the host.
     */
    private static final String[] TOKENIZED_PARTNERS = new String[] { "airjaldi", "iconnectwe", "shaildhar", "tikona", "netvision" };
    /**
     * QA partners share the tokenizerdogfood segment, and the dogfood group below shares
     * fbtokenizerdogfood. None of the three groups overlap, so the lookup order does not change
     * the result.
     */
    private static final String[] QA_PARTNERS = new String[] { "airjaldiqa", "iconnectweqa2", "mpk20tokenized", "tikonaqa", "tokenizerdogfood" };
    private static final String[] DOGFOOD_PARTNERS = new String[] { "fbtokenizerdogfood", "netvisionqa", "shaildharqa" };
    /**
     * These are only the rows shown in the list. A listed name outside the three groups, such as
     * testpartner, gets its host from PartnerUriUtil.
     */
    private final String[] ALL_PARTNERS = new String[] { "testpartner", "netvisionqa", "airjaldiqa", "coollinkqa", "dnettesting", "habari2", "iconnectweqa2", "mpk20", "mpk20tokenized", "shaildharqa", "surfqa", "tikonaqa", "tokenizerdogfood", "fbtokenizerdogfood", "xwfcertifiedmpk20", "xwfcertified"};

    ArrayList partnerList;
    ArrayAdapter partnerAdapter;
    private TextView currentPartnerText;
    private EditText manualPartnerInput;
    private ListView partnerListView;

    Button addPartnerButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_partner_activity);

        currentPartnerText = (TextView) findViewById(R.id.tvPartnerName);
        partnerListView = (ListView) findViewById(R.id.lvPartners);
        manualPartnerInput = (EditText) findViewById(R.id.etManualPartner);
        addPartnerButton = (Button) findViewById(R.id.btnAddPartnerManually);
        addPartnerButton.setEnabled(false);

        final String currentPartner = PrefsStore.getString(this, PrefsStore.KEY_PARTNER_SHORT_NAME);
        currentPartnerText.setText("Current Partner is " + currentPartner);

        partnerList = new ArrayList();
        partnerAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, partnerList);
        partnerListView.setAdapter(partnerAdapter);
        // In normal transcript mode the list scrolls to new items only when it is already showing
        // its last row.
        partnerListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        for (String partner : ALL_PARTNERS) {
            partnerList.add(partner);
        }

        manualPartnerInput.addTextChangedListener(new ManualPartnerTextWatcher(this));

        setListeners();
    }

    private void setListeners() {
        partnerListView.setOnItemClickListener(new PartnerItemClickListener(this));
    }

    /**
     * Build the correct partner host for tokenized partners.
     */
    private static String buildPartnerHost(final String partner, final String[] partners, final String partnerForTokenizer) {
        for (String tokenized : partners) {
            if (tokenized.equals(partner)) {
                // For example, partner tikona with segment tikona becomes
                // tikona-hotspot-net.tikona.in.hotspot.example. A null result tells the caller
                // this group had no match.
                return "PARTNER-hotspot-net.TOKENIZER.in.hotspot.example".replaceAll("PARTNER", partner).replaceAll("TOKENIZER", partnerForTokenizer);
            }
        }
        return null;
    }

    final void switchPartner(final String partner) {
        currentPartnerText.setText("Current partner is " + partner);

        String partnerHost = resolvePartnerHost(partner);

        final Context context = this;

        boolean commitResult = PrefsStore.commitString(context, PrefsStore.KEY_PARTNER_SHORT_NAME, partner);

        // The && short-circuits, so the host is not written when the name commit has already
        // failed.
        commitResult = commitResult && PrefsStore.commitString(context, PrefsStore.KEY_PARTNER_HOST, partnerHost);

        if (commitResult) {
            // Restart the app
            Context appContext = getBaseContext();
            // Starts a fresh task at the launcher activity and then exits the process, so every
            // component starts again reading the new partner values.
            com.facebook.h.d.u.a(android.support.v4.content.IntentCompat.makeRestartActivityTask(appContext.getPackageManager()
                    .getLaunchIntentForPackage(appContext.getPackageName()).getComponent()), appContext);
            System.exit(0);
        }
    }

    private String resolvePartnerHost(final String partner) {

        String partnerHost = buildPartnerHost(partner, TOKENIZED_PARTNERS, partner);

        if (partnerHost == null) {
            partnerHost = buildPartnerHost(partner, QA_PARTNERS, "tokenizerdogfood");
            if (partnerHost == null) {
                partnerHost = buildPartnerHost(partner, DOGFOOD_PARTNERS, "fbtokenizerdogfood");
                if (partnerHost == null) {
                    partnerHost = PartnerUriUtil.toPartnerHost(partner);
                }
            }
        }

        return partnerHost;
    }

    public void onClickAddManualPartner(final View view) {
        EditText manualPartnerEditText = (EditText) findViewById(R.id.etManualPartner);
        // A typed name goes through the same host resolution as a list pick, and a name in none of
        // the groups falls through to PartnerUriUtil.
        switchPartner(manualPartnerEditText.getText().toString());
    }

}
