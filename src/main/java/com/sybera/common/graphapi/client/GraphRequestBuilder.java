/*
 * Fluent, mutable builder that collects the fields GraphRequest copies on construction. The method
 * defaults to POST; the path stays null until set.
 */
package com.sybera.common.graphapi.client;

import okhttp3.Headers;

public class GraphRequestBuilder {
  /**
   * POST unless setMethod is called, which sends parameters as a form body rather than a query
   * string.
   */
  HttpMethod method = HttpMethod.POST;
  String graphPath;
  Headers.Builder bodyBuilder;
  QueryParamsBuilder paramsBuilder;

  /**
   * Initialize a GraphRequestBuilder
   */
  public GraphRequestBuilder() {
    bodyBuilder = new Headers.Builder();
    paramsBuilder = new QueryParamsBuilder();
  }

  public GraphRequestBuilder setMethod(HttpMethod method) {
    this.method = method;
    return this;
  }

  public GraphRequestBuilder setGraphPath(String graphPath) {
    this.graphPath = graphPath;
    return this;
  }

  /**
   * Replaces any earlier value for the key: addParam("a","1").addParam("a","2") leaves only a=2.
   */
  public GraphRequestBuilder addParam(String key, String value) {
    paramsBuilder.replaceParam(key, value);
    return this;
  }

  /**
   * Each call makes a new GraphRequest that copies the current parameters, so one builder can
   * build several requests.
   */
  public GraphRequest build() {
    return new GraphRequest(this);
  }
}
