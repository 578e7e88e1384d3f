/*
 * Its stack trace is replaced with the stalled thread's frames before logging.
 */
package com.facebook.acra;

public class AnrException extends Exception {
  public AnrException() {
  }

  public AnrException(String message) {
    super(message);
  }
}
