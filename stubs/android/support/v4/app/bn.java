/* Stand-in for the support library's NotificationCompat.BigTextStyle under its obfuscated name: hands on to android.app.Notification.BigTextStyle. */
package android.support.v4.app;

import android.app.Notification;

public class bn {
  final Notification.BigTextStyle style = new Notification.BigTextStyle();

  /** bigText */
  public bn a(CharSequence text) { style.bigText(text); return this; }
}
