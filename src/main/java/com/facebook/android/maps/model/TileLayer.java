/*
 * Tile overlay that copies visibility and transparency from its options when constructed and
 * answers each tile request by passing it to the options' provider.
 */
package com.facebook.android.maps.model;

import com.facebook.android.maps.MapView2;
import com.facebook.android.maps.TileOverlay;
import com.facebook.android.maps.core.TaskRunner;

public class TileLayer extends TileOverlay {
  private final TileProvider provider;

  public TileLayer(MapView2 mapView, TileLayerOptions options, TaskRunner runner) {
    super(mapView, runner);
    this.visible = options.isVisible();
    this.transparent = options.isTransparent();
    this.provider = options.getProvider();

  }

  @Override
  protected Tile getTile(int x, int y, int z) {
    return provider.getTile(x, y, z);
  }
}
