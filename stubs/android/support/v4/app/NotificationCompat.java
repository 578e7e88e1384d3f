/*
 * Stand-in for the support library's NotificationCompat: its Builder and BigTextStyle hand on to
 * android.app.Notification.Builder and Notification.BigTextStyle.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class NotificationCompat {
  public static class BigTextStyle {
    final Notification.BigTextStyle style = new Notification.BigTextStyle();

    public BigTextStyle bigText(CharSequence text) { style.bigText(text); return this; }
  }

  public static class Builder {
    private final Notification.Builder builder;

    public Builder(Context context) { builder = new Notification.Builder(context); }

    public Builder setSmallIcon(int icon) { builder.setSmallIcon(icon); return this; }

    public Builder setWhen(long when) { builder.setWhen(when); return this; }

    public Builder setContentTitle(CharSequence title) { builder.setContentTitle(title); return this; }

    public Builder setContentText(CharSequence text) { builder.setContentText(text); return this; }

    public Builder setTicker(CharSequence ticker) { builder.setTicker(ticker); return this; }

    /**
     * Calls the platform setter directly, which exists only from API 21, whereas the support
     * library skips the color on older releases.
     */
    public Builder setColor(int argb) { builder.setColor(argb); return this; }

    public Builder setStyle(BigTextStyle style) { builder.setStyle(style.style); return this; }

    public Builder setContentIntent(PendingIntent intent) { builder.setContentIntent(intent); return this; }

    public Builder setDeleteIntent(PendingIntent intent) { builder.setDeleteIntent(intent); return this; }

    public Builder setPriority(int priority) { builder.setPriority(priority); return this; }

    public Builder setDefaults(int defaults) { builder.setDefaults(defaults); return this; }

    public Builder setOngoing(boolean ongoing) { builder.setOngoing(ongoing); return this; }

    public Builder setOnlyAlertOnce(boolean onlyAlertOnce) { builder.setOnlyAlertOnce(onlyAlertOnce); return this; }

    public Builder setAutoCancel(boolean autoCancel) { builder.setAutoCancel(autoCancel); return this; }

    public Builder setLargeIcon(Bitmap icon) { builder.setLargeIcon(icon); return this; }

    public Notification build() { return builder.build(); }
  }
}
