/*
 * Stand-in for the maker's map engine tile overlay (com.facebook.android.maps.TileOverlay, the base
 * of model.TileLayer): draws the tiles of the camera's zoom level that cover the View. Each missing
 * tile is asked of getTile once on the TaskRunner and kept; tiles out of view are recycled.
 */
package com.facebook.android.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.facebook.android.maps.core.Bounds;
import com.facebook.android.maps.core.Task;
import com.facebook.android.maps.core.TaskExecutor;
import com.facebook.android.maps.core.TaskRunner;
import com.facebook.android.maps.model.Tile;
import com.facebook.android.maps.model.TileProvider;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class TileOverlay extends Overlay {
  protected boolean transparent;
  private final TaskRunner runner;
  // Touched on the main thread only; a provider's null is kept as TileProvider.EMPTY.
  private final Map<String, Tile> tiles = new HashMap<>();
  private final Set<String> pending = new HashSet<>();
  private final Bounds view = new Bounds();
  private final Matrix matrix = new Matrix();

  protected TileOverlay(MapView2 mapView, TaskRunner runner) {
    super(mapView);
    this.runner = runner;
  }

  protected abstract Tile getTile(int x, int y, int z);

  @Override
  public void draw(Canvas canvas) {
    final int z = (int) projection.getZoom();
    final int n = 1 << z;
    final float size = (float) (1.0 / n / projection.toWorldDistance(1f));
    projection.getWorldBounds(view);
    final Set<String> seen = new HashSet<>();
    for (int tx = (int) Math.floor(view.minX * n); tx <= (int) Math.floor(view.maxX * n); tx++) {
      for (int y = Math.max(0, (int) Math.floor(view.minY * n));
          y <= Math.min(n - 1, (int) Math.floor(view.maxY * n)); y++) {
        final int x = ((tx % n) + n) % n;
        final String key = z + "/" + x + "/" + y;
        seen.add(key);
        final Tile tile = tiles.get(key);
        if (tile == null) {
          fetch(x, y, z, key);
          continue;
        }
        final Bitmap bitmap = tile.getBitmap();
        if (bitmap == null) {
          continue;
        }
        projection.worldToScreen((double) tx / n, (double) y / n, point);
        matrix.setScale(size / bitmap.getWidth(), size / bitmap.getHeight());
        matrix.postRotate(projection.getRotation());
        matrix.postTranslate(point[0], point[1]);
        canvas.drawBitmap(bitmap, matrix, null);
      }
    }
    for (Iterator<Map.Entry<String, Tile>> it = tiles.entrySet().iterator(); it.hasNext(); ) {
      final Map.Entry<String, Tile> entry = it.next();
      if (!seen.contains(entry.getKey())) {
        if (entry.getValue() != TileProvider.EMPTY) {
          entry.getValue().recycleSafely();
        }
        it.remove();
      }
    }
  }

  private void fetch(final int x, final int y, final int z, final String key) {
    if (!pending.add(key)) {
      return;
    }
    runner.submit(new Task() {
      @Override
      public void run() {
        final Tile tile = getTile(x, y, z);
        TaskExecutor.runOnMainThread(new Task() {
          @Override
          public void run() {
            pending.remove(key);
            tiles.put(key, tile == null ? TileProvider.EMPTY : tile);
            invalidate();
          }
        });
      }
    });
  }
}
