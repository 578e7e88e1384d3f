/*
 * Callback that receives the text of each SMS handled by SmsReceiver.
 */
package com.sybera.common.sms;

public interface SmsCodeListener {
    void onCodeReceived(String text);
}
