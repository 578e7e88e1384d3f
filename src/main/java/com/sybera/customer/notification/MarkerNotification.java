/*
 * Notification whose tap opens MainActivity with the NOTIF_CLICKED action and its tag, tab index 1
 * and markerId as extras; everything else is held by BaseNotification through the super
 * constructor.
 */
package com.sybera.customer.notification;

import android.content.Context;
import android.content.Intent;

import com.sybera.customer.MainActivity;
import com.google.common.base.Optional;

public class MarkerNotification extends BaseNotification {

	public final Long markerId;

	public MarkerNotification(int notificationId, String tag, String title, String text, Long markerId,
			Optional<Integer> sentTime, Optional<Integer> ttl, Optional<String> imageUrl) {
		super(notificationId, tag, title, text, sentTime, ttl, imageUrl);
		this.markerId = markerId;
	}

	@Override
	public Intent createIntent(Context ctx) {
		Intent intent = new Intent(ctx, MainActivity.class);
		intent.setAction("com.sybera.customer.receiver.NOTIF_CLICKED");
		intent.putExtra("notif_tag", tag);
		intent.putExtra("target_tab_extra", 1);
		// markerId is a boxed Long, so this call uses the Serializable overload of putExtra, and a
		// null markerId is stored as a null extra.
		intent.putExtra("target_marker_id_extra", markerId);
		return intent;
	}

}
