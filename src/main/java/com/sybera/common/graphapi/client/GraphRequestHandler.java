/*
 * Creates a request from an argument, then turns the response into a result for that same
 * argument.
 */
package com.sybera.common.graphapi.client;

import java.io.IOException;

public interface GraphRequestHandler {

  GraphRequest createRequest(Object value);
  Object handleResponse(Object value, GraphResponse response) throws IOException;
}
