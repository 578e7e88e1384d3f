/* Stand-in for Google Play services' ConnectionResult: the error code of a failed connection. */
package com.google.android.gms.common;

public final class ConnectionResult {
  private final int errorCode;

  public ConnectionResult(int errorCode) { this.errorCode = errorCode; }

  @Override public String toString() { return "ConnectionResult{statusCode=" + errorCode + "}"; }
}
