/*
 * Switches to the partner tapped in the selection list and refreshes the list.
 */
package com.sybera.common;

import android.view.View;
import android.widget.AdapterView;

class PartnerItemClickListener implements AdapterView.OnItemClickListener {
  final InternalPartnerSelectionActivity activity;

  PartnerItemClickListener(InternalPartnerSelectionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // The entry is trimmed before use; for example, " staging " switches to "staging".
    String partner = activity.partnerList.get(position).toString().trim();
    activity.switchPartner(partner);
    activity.partnerAdapter.notifyDataSetChanged();
  }
}
