/*
 * An empty class that exists only to carry a lint suppression.
 */
package com.facebook.common.alarm;

import android.annotation.SuppressLint;

@SuppressLint({"AlarmManagerUse"})
public class AlarmManagerUsageMarker {
}
