/*
 * Lists the two methods GraphApiMethodCaller handles: GET sends parameters as a query string, POST
 * as a form body.
 */
package com.sybera.common.graphapi.client;

public enum HttpMethod {
  GET,
  POST,
}
