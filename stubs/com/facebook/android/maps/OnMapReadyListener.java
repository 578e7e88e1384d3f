/* Stand-in for the maker's map engine: told once the map controller of a MapView can be used. */
package com.facebook.android.maps;

public interface OnMapReadyListener {
  void onMapReady(MapView2 map);
}
