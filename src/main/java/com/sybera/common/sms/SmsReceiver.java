/*
 * Listens for incoming-SMS broadcasts, decodes the PDUs carried in the intent into SmsMessage
 * objects, and hands each message body to the listener given at construction. extractPinCode is a
 * separate helper that pulls a numeric code out of such text; onReceive itself passes full message
 * bodies, not codes.
 */
package com.sybera.common.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.google.common.collect.ImmutableList;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsReceiver extends BroadcastReceiver {

    private SmsCodeListener listener;

    public SmsReceiver(SmsCodeListener listener) {
        this.listener = listener;
    }

    private static ImmutableList extractSmsMessages(Intent intent) {
        Bundle bundle = intent.getExtras();
        // A missing pdus extra yields an empty list, and PDUs that decode to null are skipped.
        Object[] pdus = (Object[]) bundle.get("pdus");
        ImmutableList.Builder smses = ImmutableList.builder();
        if (pdus != null) {
            for (Object pduObj : pdus) {
                SmsMessage sms = SmsMessage.createFromPdu((byte[]) pduObj);
                if (sms != null) {
                    smses.add(sms);
                }
            }
        }
        return smses.build();
    }

    /**
     * Returns the first run of 3 to 6 digits, or null if there is none: "code 12345 sent" gives
     * "12345", and "1234567" gives "123456" because the match stops at six digits.
     */
    public static String extractPinCode(String text) {
        Pattern pattern = Pattern.compile("\\d{3,6}");
        Matcher matcher = pattern.matcher(text);
        if (!matcher.find()) {
            return null;
        }
        return matcher.group(0);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if ("android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction())) {
            ImmutableList messages = extractSmsMessages(intent);
            for (int i = 0, len = messages.size(); i < len; i++) {
                SmsMessage sms = (SmsMessage) messages.get(i);
                listener.onCodeReceived(sms.getMessageBody());
            }
        }
    }

}
