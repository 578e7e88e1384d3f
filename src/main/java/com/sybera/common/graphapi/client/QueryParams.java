package com.sybera.common.graphapi.client;

import com.google.a.c.dm;

/**
 * Only QueryParamsBuilder.build can create one, since the constructor is package-private.
 */
public class QueryParams {

  private final dm params;

  QueryParams(QueryParamsBuilder builder) {
    this.params = dm.b(builder.params);
  }

  public dm getParams() {
    return params;
  }
}
