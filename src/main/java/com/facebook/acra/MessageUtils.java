/*
 * Sets the asynchronous flag on a given Android Message; the class is annotated for API level 16.
 */
package com.facebook.acra;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Message;

@TargetApi(16)
final class MessageUtils {

  @SuppressLint("ImprovedNewApi")
  static void markAsynchronous(Message message) {
    message.setAsynchronous(true);
  }

}
