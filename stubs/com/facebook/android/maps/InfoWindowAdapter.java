/* Stand-in for the maker's map engine info window adapter (com.facebook.android.maps.InfoWindowAdapter). */
package com.facebook.android.maps;

import android.view.View;

import com.facebook.android.maps.model.Marker;

public interface InfoWindowAdapter {
  /** The whole window, drawn as is, or null to use getInfoContents. */
  View getInfoWindow(Marker marker);

  /** The contents put inside the default balloon, or null for the default title and snippet. */
  View getInfoContents(Marker marker);
}
