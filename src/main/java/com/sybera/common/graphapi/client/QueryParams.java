/*
 * Wraps an immutable copy of a builder's parameter multimap, keeping key order and repeated
 * values.
 */
package com.sybera.common.graphapi.client;

import com.google.common.collect.ImmutableListMultimap;

public class QueryParams {

  private final ImmutableListMultimap params;

  QueryParams(QueryParamsBuilder builder) {
    // copyOf snapshots the builder's multimap at this point.
    this.params = ImmutableListMultimap.copyOf(builder.params);
  }

  public ImmutableListMultimap getParams() {
    return params;
  }
}
