/*
 * Marks a message asynchronous, reached only behind the API 16 version check.
 */
package com.facebook.acra;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Message;

@TargetApi(16)
final class MessageCompat {
  @SuppressLint("ImprovedNewApi")
  static void markAsynchronous(Message message) {
    message.setAsynchronous(true);
  }
}
