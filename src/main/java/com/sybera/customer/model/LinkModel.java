package com.sybera.customer.model;

import android.net.Uri;

import com.sybera.common.events2.BusEvent;

/**
 * Pairs a page Uri with its cookie string; neither is validated, so both may be null.
 */
public class LinkModel extends BusEvent {
  private Uri uri;
  private String cookies;

  public LinkModel(Uri uri, String cookies) {
    this.uri = uri;
    this.cookies = cookies;
  }

  public String getCookies() {
    return cookies;
  }

  public Uri getUri() {
    return uri;
  }
}
