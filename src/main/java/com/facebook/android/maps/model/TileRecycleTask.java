/*
 * Task that calls resetStatus on its tile; Tile.recycleSafely posts it to the main thread.
 */
package com.facebook.android.maps.model;

import com.facebook.android.maps.core.Task;

class TileRecycleTask extends Task {

  final Tile tile;

  TileRecycleTask(Tile tile) {
    this.tile = tile;
  }
  
  @Override
  public void run() {
    tile.resetStatus();
  }
}
