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

    /** bigText */
    public BigTextStyle a(CharSequence text) { style.bigText(text); return this; }
  }

  public static class Builder {
    private final Notification.Builder builder;

    public Builder(Context context) { builder = new Notification.Builder(context); }

    /** setSmallIcon */
    public Builder a(int icon) { builder.setSmallIcon(icon); return this; }

    /** setWhen */
    public Builder a(long when) { builder.setWhen(when); return this; }

    /** setContentTitle */
    public Builder a(CharSequence title) { builder.setContentTitle(title); return this; }

    /** setContentText */
    public Builder b(CharSequence text) { builder.setContentText(text); return this; }

    /** setTicker */
    public Builder c(CharSequence ticker) { builder.setTicker(ticker); return this; }

    /** setColor */
    public Builder d(int argb) { builder.setColor(argb); return this; }

    /** setStyle */
    public Builder a(BigTextStyle style) { builder.setStyle(style.style); return this; }

    /** setContentIntent */
    public Builder a(PendingIntent intent) { builder.setContentIntent(intent); return this; }

    /** setDeleteIntent */
    public Builder b(PendingIntent intent) { builder.setDeleteIntent(intent); return this; }

    /** setPriority */
    public Builder c(int priority) { builder.setPriority(priority); return this; }

    /** setDefaults */
    public Builder b(int defaults) { builder.setDefaults(defaults); return this; }

    /** setOngoing */
    public Builder a(boolean ongoing) { builder.setOngoing(ongoing); return this; }

    /** setOnlyAlertOnce */
    public Builder b(boolean onlyAlertOnce) { builder.setOnlyAlertOnce(onlyAlertOnce); return this; }

    /** setAutoCancel */
    public Builder c(boolean autoCancel) { builder.setAutoCancel(autoCancel); return this; }

    /** setLargeIcon */
    public Builder a(Bitmap icon) { builder.setLargeIcon(icon); return this; }

    /** build */
    public Notification a() { return builder.build(); }
  }
}
