/*
 * Stand-in for the support library's NotificationCompat.Builder under its obfuscated name: hands
 * on to android.app.Notification.Builder.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class bo {
  private final Notification.Builder builder;

  public bo(Context context) { builder = new Notification.Builder(context); }

  /** setSmallIcon */
  public bo a(int icon) { builder.setSmallIcon(icon); return this; }

  /** setWhen */
  public bo a(long when) { builder.setWhen(when); return this; }

  /** setContentTitle */
  public bo a(CharSequence title) { builder.setContentTitle(title); return this; }

  /** setContentText */
  public bo b(CharSequence text) { builder.setContentText(text); return this; }

  /** setTicker */
  public bo c(CharSequence ticker) { builder.setTicker(ticker); return this; }

  /** setColor */
  public bo d(int argb) { builder.setColor(argb); return this; }

  /** setStyle */
  public bo a(bn style) { builder.setStyle(style.style); return this; }

  /** setContentIntent */
  public bo a(PendingIntent intent) { builder.setContentIntent(intent); return this; }

  /** setDeleteIntent */
  public bo b(PendingIntent intent) { builder.setDeleteIntent(intent); return this; }

  /** setPriority */
  public bo c(int priority) { builder.setPriority(priority); return this; }

  /** setDefaults */
  public bo b(int defaults) { builder.setDefaults(defaults); return this; }

  /** setOngoing */
  public bo a(boolean ongoing) { builder.setOngoing(ongoing); return this; }

  /** setOnlyAlertOnce */
  public bo b(boolean onlyAlertOnce) { builder.setOnlyAlertOnce(onlyAlertOnce); return this; }

  /** setAutoCancel */
  public bo c(boolean autoCancel) { builder.setAutoCancel(autoCancel); return this; }

  /** setLargeIcon */
  public bo a(Bitmap icon) { builder.setLargeIcon(icon); return this; }

  /** build */
  public Notification a() { return builder.build(); }
}
