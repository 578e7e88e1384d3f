/*
 * Static helpers around device services. They read the line-1 phone number, hash strings to
 * SHA-256 hex, assert the main thread, and launch share and dial intents. They also report soft
 * errors with extras, build a package/version user agent, and show debug toasts gated by
 * Config.FB_ONLY. None keeps state.
 */
package com.sybera.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.facebook.acra.ai;
import com.facebook.b.a.a_2;
import com.facebook.h.d.u;
import com.google.common.base.Strings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

// Random collection of utils
public abstract class SystemUtil {

  private static final Class tag = SystemUtil.class;

  public static String getPhoneNumber(Context context) {
    // A null context or a missing telephony service gives null. getLine1Number can itself be null
    // or empty, which buildPhoneQuery treats as no number.
    if (context == null) return null;
    TelephonyManager telephonyManager =
        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    return telephonyManager == null ? null : telephonyManager.getLine1Number();
  }

  public static String sha256Hex(String string) {
    String hash;
    try {
      MessageDigest mDigest = MessageDigest.getInstance("SHA-256");
      // getBytes() uses the platform default charset, so the hash of non-ASCII text depends on
      // that charset.
      mDigest.update(string.getBytes());
      byte[] sha256bytes = mDigest.digest();
      hash = toHex(sha256bytes);
    } catch (NoSuchAlgorithmException exception) {
      a_2.a(tag, exception, "SHA algorithm is not available in the device");
      // Callers get null rather than an exception when SHA-256 is unavailable.
      hash = null;
    }
    return hash;
  }

  private static String toHex(byte[] bytes) {
    StringBuffer ret = new StringBuffer();
    for (byte value : bytes) {
      // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1, giving two
      // zero-padded digits per byte. Byte 0x0a becomes "10a" and then "0a"; byte -1 becomes 0x1ff,
      // "1ff", then "ff".
      ret.append(Integer.toString((value & 0xff) + 0x100, 16).substring(1));

    }
    return ret.toString();
  }

  public static void assertMainThread() {
    // myLooper() is null on a thread without a looper, and equals(null) is false, so such threads
    // fail too.
    if (!Looper.getMainLooper().equals(Looper.myLooper())) {
      throw new AssertionError("Must be run on UI thread");
    }
  }

  public static void shareToWhatsApp(Context context, String body) {
    Intent sendIntent = new Intent(Intent.ACTION_SEND);
    sendIntent.setType("text/plain");
    // Restricting the intent to one package means an ActivityNotFoundException from the launch is
    // caught below, and the share does nothing rather than crash.
    sendIntent.setPackage("com.whatsapp");
    sendIntent.putExtra(Intent.EXTRA_TEXT, body);
    try {
      u.d(sendIntent, context);
    } catch (ActivityNotFoundException exception) {
      a_2.a(tag, exception, "WhatsApp probably not installed");
    }
  }

  public static void reportSoftError(Class clazz, Throwable exception) {
    HashMap extras = new HashMap();
    extras.put("soft_error_category", clazz.toString());
    // The message may be null; the category is the class's toString, e.g. "class
    // com.sybera.common.WifiUtil".
    extras.put("soft_error_message", exception.getMessage());
    ai.i().a(exception, extras);
  }

  public static String getUserAgent(Context context) {
    return context.getPackageName() + "/" + VersionUtils.getAppVersion(context);
  }

  public static void showDebugToast(Context context, String message) {
    // FB_ONLY is the compile-time constant false, so this toast never shows as configured.
    if (Config.FB_ONLY) {
      Toast.makeText(context, "[FB-Only] " + message, Toast.LENGTH_LONG).show();
    }
  }

  public static void dialNumber(Context context, String supportNumber) {
    // A null or empty number does nothing. ACTION_DIAL only fills in the dialer and does not place
    // the call.
    if (!Strings.isNullOrEmpty(supportNumber)) {
      Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + supportNumber));
      u.d(intent, context);
    }
  }
}
