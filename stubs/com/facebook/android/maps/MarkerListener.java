/* Stand-in for the maker's map engine per-marker listener (com.facebook.android.maps.MarkerListener), which model.Marker reports to. */
package com.facebook.android.maps;

import com.facebook.android.maps.model.Marker;

public interface MarkerListener {
  /** True when the click is consumed. */
  boolean onInfoWindowClick(Marker marker);

  /** True when the click is consumed, so the marker neither opens its info window nor pans. */
  boolean onMarkerClick(Marker marker);

  boolean onMarkerLongClick(Marker marker);

  void onInfoClick(Marker marker);
}
