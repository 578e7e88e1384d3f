/*
 * Chainable settings for a tile layer: each setter returns the same instance, visibility starts
 * true and transparency false, and TileLayer reads all three once at construction.
 */
package com.facebook.android.maps.model;

/**
 * Defines the tile image and tile placement on the map.
 */
public final class TileLayerOptions {
  private TileProvider provider;
  private boolean transparent;
  private boolean visible = true;

  public TileLayerOptions setProvider(TileProvider provider) {
    this.provider = provider;
    return this;
  }

  public TileLayerOptions setTransparent(boolean transparency) {
    this.transparent = transparency;
    return this;
  }

  public TileProvider getProvider() {
    return provider;
  }

  public boolean isTransparent() {
    return transparent;
  }

  public boolean isVisible() {
    return visible;
  }
}
