/* Stand-in for the maker's map engine: told of a tap on the map that hits no marker. */
package com.facebook.android.maps;

import com.facebook.android.maps.model.LatLng;

public interface OnMapClickListener {
  void onMapClick(LatLng latLng);
}
