package com.sybera.customer.model;

import android.net.Uri;

import com.sybera.common.events2.ConfigBase;

/**
 * Pairs a Uri with a label; neither is validated, so both may be null.
 */
public class LinkModel extends ConfigBase {
  private Uri uri;
  private String label;

  public LinkModel(Uri uri, String label) {
    this.uri = uri;
    this.label = label;
  }

  public String getLabel() {
    return label;
  }

  public Uri getUri() {
    return uri;
  }
}
