/*
 * Holds a finished request: method, path, headers and parameters, taken from a GraphRequestBuilder
 * when it is built. It has only getters, and the parameters are copied into an immutable multimap.
 */
package com.sybera.common.graphapi.client;

import okhttp3.Headers;

public class GraphRequest {

  private final HttpMethod method;
  private final String path;
  private final Headers headers;

  private final QueryParams params;

  GraphRequest(GraphRequestBuilder builder) {
    this.method = builder.method;
    this.path = builder.graphPath;
    // The builder's bodyBuilder field collects headers, not body content; building it here fixes
    // the header set at this moment.
    this.headers = builder.bodyBuilder.build();

    // Copies the builder's parameters, so later builder changes don't reach this request.
    this.params = builder.paramsBuilder.build();
  }

  public HttpMethod getMethod() {
    return method;
  }

  public String getPath() {
    return path;
  }

  public Headers getHeaders() {
    return headers;
  }

  public QueryParams getParams() {
    return params;
  }
}
