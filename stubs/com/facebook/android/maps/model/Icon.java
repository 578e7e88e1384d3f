/* Stand-in for the maker's map engine marker image (com.facebook.android.maps.model.Icon; obfuscated name a_2). */
package com.facebook.android.maps.model;

import android.graphics.Bitmap;

public final class Icon {
  public final Bitmap bitmap;

  Icon(Bitmap bitmap) {
    this.bitmap = bitmap;
  }
}
