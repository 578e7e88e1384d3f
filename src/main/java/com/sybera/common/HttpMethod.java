/*
 * Names the HTTP request method, limited to GET and POST.
 */
package com.sybera.common;

public enum HttpMethod {
  GET,
  POST,
}
