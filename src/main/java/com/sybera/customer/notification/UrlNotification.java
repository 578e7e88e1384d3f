package com.sybera.customer.notification;

import android.content.Context;
import android.content.Intent;

import com.sybera.customer.MainActivity;
import com.google.common.base.Optional;

/**
 * Opens MainActivity on tab 0 with a starting web view URL.
 */
public class UrlNotification extends BaseNotification {

	public final String url;

	public UrlNotification(int notificationId, String tag, String title, String text, String url,
			Optional<Integer> sentTime, Optional<Integer> ttl, Optional<String> imageUrl) {
		super(notificationId, tag, title, text, sentTime, ttl, imageUrl);
		this.url = url;
	}

	@Override
	public Intent createIntent(Context ctx) {
		Intent intent = new Intent(ctx, MainActivity.class);
		// This is the same action and tag extra as MarkerNotification. Only the tab and payload
		// extras differ.
		intent.setAction("com.sybera.customer.receiver.NOTIF_CLICKED");
		intent.putExtra("notif_tag", tag);
		intent.putExtra("initial_web_view_url", url);
		intent.putExtra("target_tab_extra", 0);
		return intent;
	}

}
