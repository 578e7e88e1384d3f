/* Stand-in for the maker's map engine: told of a tap on a marker. */
package com.facebook.android.maps;

import com.facebook.android.maps.model.Marker;

public interface OnMarkerClickListener {
  /** True when the click is consumed, so the marker neither opens its info window nor pans. */
  boolean onMarkerClick(Marker marker);
}
