/*
 * Posts and cancels system notifications for BaseNotification objects through the
 * NotificationManager, keyed by each notification's tag and id. show builds the notification
 * first: title and text, a tap intent from the notification's own createIntent, a NOTIF_DISMISSED
 * broadcast for swipe-away, and an optional large icon downloaded from the image URL. getInstance
 * builds one instance lazily from the injector's context, and resolve looks one up by key.
 */
package com.sybera.customer.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.sybera.customer.CustomerInjectionKeys;
import com.facebook.R;
import com.facebook.content.PendingIntentFactory;
import com.facebook.debug.log.Logger;
import com.facebook.inject.AndroidModule;
import com.facebook.inject.Injector;
import com.facebook.inject.SingletonScope;
import com.facebook.lookup.InstanceLookup;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Random;

import javax.inject.Singleton;

@Singleton
public class NotificationHelper {

	private final NotificationManager notificationManager;
	private final Context context;
	private static volatile NotificationHelper instance;

	protected NotificationHelper(Context context) {
		this.context = context;
		this.notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void show(BaseNotification n, boolean sticky, boolean ongoing) {
		notificationManager.notify(n.tag, n.id, buildNotification(n, sticky, ongoing));
	}

	public void cancel(String tag, int id) {
		notificationManager.cancel(tag, id);
	}

	private PendingIntent createContentIntent(BaseNotification n) {
		// A fresh random request code keeps each tap PendingIntent distinct, so
		// FLAG_UPDATE_CURRENT does not replace another notification's extras unless two random
		// codes collide.
		return PendingIntentFactory.getActivity(context, new Random().nextInt(), n.createIntent(context), PendingIntent.FLAG_UPDATE_CURRENT);
	}

	@SuppressLint("BadMethodUse-android.graphics.BitmapFactory.decodeStream")
	private Notification buildNotification(BaseNotification n, boolean sticky, boolean ongoing) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.consumer_notification_icon)
				.setWhen(0L)
				.setColor(android.support.v4.content.ContextCompat.getColor(context, R.color.fig_blue))
				.setTicker(n.title)
				.setContentTitle(n.title)
				.setContentText(n.text)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(n.text))
				.setContentIntent(createContentIntent(n))
				.setPriority(Notification.PRIORITY_MAX)
				.setOngoing(ongoing)
				.setAutoCancel(!ongoing)
				.setDeleteIntent(createDismissIntent(n))
				.setOnlyAlertOnce(true);

		if (sticky) {
			// sticky only adds the default vibration and has no effect on ongoing behaviour.
			builder.setDefaults(Notification.DEFAULT_VIBRATE);
		}

		if (n.image.isPresent()) {
			Bitmap bitmap;
			// The image is downloaded and decoded inside this call, so show returns only after the
			// fetch finishes or fails.
			try (InputStream image = (InputStream)new URL(n.image.get()).getContent()) {
				bitmap = BitmapFactory.decodeStream(image);
			} catch (IOException e) {
				Logger.info(getClass(), e, "Couldn't fetch notification image");
				// After a failed fetch, or when decodeStream cannot decode the data, the large
				// icon is set to null and the notification is still built.
				bitmap = null;
			}
			builder.setLargeIcon(bitmap);
		}

		return builder.build();
	}

	private PendingIntent createDismissIntent(BaseNotification n) {
		Intent dismissIntent = new Intent("com.sybera.customer.receiver.NOTIF_DISMISSED");
		dismissIntent.putExtra("notif_tag", n.tag);
		// The request code is the notification's hashCode, so dismiss intents for different
		// objects usually stay separate.
		return PendingIntent.getBroadcast(context, n.hashCode(), dismissIntent, 0);
	}

	public static final NotificationHelper getInstance(Injector injector) {
		if (instance == null) {
			synchronized (NotificationHelper.class) {
				// If enter returns null, no instance is built and the current, possibly null,
				// value is returned.
				SingletonScope scope = SingletonScope.enter(instance, injector);
				if (scope != null) {
					try {
						Injector scopedInjector = injector.getScopedInjector();
						instance = new NotificationHelper(
								AndroidModule.getContext(scopedInjector));
					} finally {
						scope.exit();
					}
				}
			}
		}
		return instance;
	}

	public static final NotificationHelper resolve(com.facebook.f.bl injector) {
		return (NotificationHelper)InstanceLookup.get(CustomerInjectionKeys.notificationHelperKey, injector);
	}

}
