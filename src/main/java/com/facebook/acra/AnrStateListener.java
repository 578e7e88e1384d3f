package com.facebook.acra;

/**
 * Only reportable ANRs notify listeners. Blacklisted stalls raise no events.
 */
public interface AnrStateListener {
  // called with true when an ANR is detected and with false when it ends
  void onAnrStateChanged(boolean anrState);
}
