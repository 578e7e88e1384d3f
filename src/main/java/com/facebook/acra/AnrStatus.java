/*
 * Watchdog state: no stall, a reported stall, or a blacklisted stall.
 */
package com.facebook.acra;

enum AnrStatus {
  NO_ANR_DETECTED,
  REPORTABLE_ANR_DETECTED,
  BLACKLISTED_ANR_DETECTED
}
