package com.facebook.android.maps.model;

public interface TileProvider {

  /**
   * Shared tile from the pool, with size and coordinates left at -1.
   */
  public static final Tile EMPTY = Tile.obtain();

  /**
   * Returns the tile at the given x and y coordinates and zoom level.
   */
  public Tile getTile(int x, int y, int zoom);
}
