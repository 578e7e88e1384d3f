package com.sybera.common.graphapi.client;

import com.google.a.c.ch;
import com.google.a.c.hg;

public class QueryParamsBuilder {
  hg params;
  public QueryParamsBuilder() {
    params = ch.p();
  }
  public QueryParamsBuilder removeParam(String key) {
    params.d(key);
    return this;
  }
  /**
   * Removal runs before adding so the new value is not removed along with the old ones.
   */
  public QueryParamsBuilder replaceParam(String key, String value) {
    removeParam(key);
    addParam(key, value);
    return this;
  }
  public QueryParams build() {
    return new QueryParams(this);
  }

  public QueryParamsBuilder addParam(String key, String value) {
    params.a(key, value);
    return this;
  }
}
