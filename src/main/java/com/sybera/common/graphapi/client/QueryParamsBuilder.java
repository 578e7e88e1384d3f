/*
 * Mutable, fluent builder for a multimap of string parameters. A key may hold several values
 * unless replaceParam is used.
 */
package com.sybera.common.graphapi.client;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

public class QueryParamsBuilder {
  Multimap params;
  public QueryParamsBuilder() {
    // ArrayListMultimap keeps values in insertion order and allows duplicate key/value pairs.
    params = ArrayListMultimap.create();
  }
  public QueryParamsBuilder removeParam(String key) {
    params.removeAll(key);
    return this;
  }
  /**
   * removeAll runs first, so "k" ends with exactly one value, even if it held several.
   */
  public QueryParamsBuilder replaceParam(String key, String value) {
    removeParam(key);
    addParam(key, value);
    return this;
  }
  public QueryParams build() {
    return new QueryParams(this);
  }

  /**
   * Appends without removing: addParam("f","a").addParam("f","b") keeps both values, giving
   * f=a&f=b on a GET.
   */
  public QueryParamsBuilder addParam(String key, String value) {
    params.put(key, value);
    return this;
  }
}
