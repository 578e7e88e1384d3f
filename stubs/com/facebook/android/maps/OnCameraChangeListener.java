/* Stand-in for the maker's map engine: told after each camera move, by the code or by a gesture. */
package com.facebook.android.maps;

import com.facebook.android.maps.model.CameraPosition;

public interface OnCameraChangeListener {
  void onCameraChange(CameraPosition position);
}
