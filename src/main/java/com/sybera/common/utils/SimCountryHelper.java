/*
 * Reads the SIM's ISO country code and returns it upper-cased. It returns null if the context, the
 * telephony service or the code is missing.
 */
package com.sybera.common.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class SimCountryHelper {
    public static String getSimCountryCode(final Context context) {
        if (context == null) {
            return null;
        }

        final TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return null;
        }

        final String simCountry = manager.getSimCountryIso();
        if (simCountry == null) {
            return null;
        }

        // Locale.US keeps the upper-casing free of device-locale rules, so "us" always becomes
        // "US".
        return simCountry.toUpperCase(Locale.US);
    }
}
