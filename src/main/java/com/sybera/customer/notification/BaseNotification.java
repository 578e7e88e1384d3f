/*
 * Holds a notification's final fields; each subclass decides, in createIntent, what a tap opens.
 */
package com.sybera.customer.notification;

import android.content.Context;
import android.content.Intent;

import com.google.common.base.Optional;

/**
 * A notification NotificationHelper shows under its tag and id: title, text, when the server sent
 * it, how long it lives, an optional image URL, and the intent a tap opens.
 */
public abstract class BaseNotification {

	public final int id;
	public final String tag;
	public final String title;
	public final String text;
	/**
	 * timestamp and ttl are raw Optionals, so what get returns must be cast by the caller.
	 */
	public final Optional timestamp;
	public final Optional ttl;
	public final Optional<String> image;

	protected BaseNotification(int id, String tag, String title, String text, Optional timestamp, Optional ttl, Optional<String> image) {
		this.id = id;
		this.tag = tag;
		this.title = title;
		this.text = text;
		this.timestamp = timestamp;
		this.ttl = ttl;
		this.image = image;
	}

	/**
	 * Receives a Context so the subclass can build its Intent from it.
	 */
	public abstract Intent createIntent(Context context);
}
