/*
 * Carries the server's error message and numeric error code to callers as an IOException whose
 * message is that same error text.
 */
package com.sybera.common.graphapi.client;

import java.io.IOException;

/**
 * The "error" object of a Graph API answer with status 400 or more: its message and code.
 */
public class GraphApiException extends IOException {
  private final String errorMessage;
  private final int errorCode;

  public GraphApiException(int statusCode, String errorMessage, String responseBody, int errorCode) {
    // getMessage() therefore returns the same text as getErrorMessage().
    super(errorMessage);
    this.errorMessage = errorMessage;
    this.errorCode = errorCode;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public int getErrorCode() {
    return errorCode;
  }
}
