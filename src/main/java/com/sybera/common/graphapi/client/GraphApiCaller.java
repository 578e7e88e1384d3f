/*
 * Contract for running a request that a GraphRequestHandler builds, then returning that handler's
 * result.
 */
package com.sybera.common.graphapi.client;

import java.io.IOException;

import org.json.JSONException;

public interface GraphApiCaller {
  /**
   * Simple execute
   * @throws GraphApiException
   */
  Object execute(GraphRequestHandler handler, Object arg)
      throws IOException, JSONException;
}
