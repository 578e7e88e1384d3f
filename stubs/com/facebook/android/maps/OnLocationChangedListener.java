/* Stand-in for the maker's map engine: told of each device fix the my-location layer receives. */
package com.facebook.android.maps;

import android.location.Location;

public interface OnLocationChangedListener {
  void onLocationChanged(Location location);
}
