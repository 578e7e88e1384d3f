/* Stand-in for the maker's map engine UI switches (com.facebook.android.maps.UiSettings). */
package com.facebook.android.maps;

public final class UiSettings {
  boolean myLocationButtonEnabled = true;

  UiSettings() {}

  public void setMyLocationButtonEnabled(boolean enabled) {
    this.myLocationButtonEnabled = enabled;
  }
}
