/*
 * Bundles a request with its HTTP response, raw body text and parsed node. All four are set once
 * in the constructor. Only the parsed node has a getter, which is how handlers read the reply.
 */
package com.sybera.common.graphapi.client;

import okhttp3.Response;

import com.fasterxml.jackson.a.l;

public class GraphResponse {
  public GraphResponse(
      GraphRequest request,
      Response httpResponse,
      String body,
      l jsonNode) {
    this.request = request;
    this.httpResponse = httpResponse;
    this.body = body;
    this.jsonNode = jsonNode;
  }

  private final Response httpResponse;
  private final GraphRequest request;
  private final String body;
  private final l jsonNode;

  public l getJsonNode() {
    return jsonNode;
  }
}
