/*
 * Pooled map tile holding grid coordinates, a bitmap, four child slots and prev/next list links.
 * obtain takes a tile from a static pool or creates a new one. decode fills it from compressed
 * bytes, on API 11 and up trying to reuse a pooled bitmap through inBitmap. recycle clears the
 * tile's fields, hands its bitmap to a pool or frees it, and returns the tile to the pool.
 * resetStatus recycles only tiles unlinked from prev and next, and recycleSafely makes that reset
 * run on the main thread.
 */
package com.facebook.android.maps.model;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Looper;

import com.facebook.android.maps.core.ObjectPool;
import com.facebook.android.maps.core.Task;
import com.facebook.android.maps.core.TaskExecutor;
import com.facebook.android.maps.core.perf.Profiler;

public final class Tile {
  public static final Bitmap BLANK = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);

  private final static ObjectPool tilePool = new ObjectPool(128);
  private final static ObjectPool bitmapPool = new ObjectPool(32);
  private final static ObjectPool bitmapRecycler = new ObjectPool(20);

  /**
   * Turned off for the whole process after the first failed inBitmap decode.
   */
  private static boolean reuseSupported = Build.VERSION.SDK_INT >= 11;
  private static BitmapFactory.Options sharedOptions;

  public int width = -1;
  public int height = -1;
  public long lastUsed = -1;
  public int zoom = -1;
  public int x = -1;
  public int y = -1;
  public final Tile[] children = new Tile[4];
  public Tile prev = null;
  public Tile next = null;
  public volatile int status = 0;

  private Bitmap bitmap;
  private final Task recycleTask = new TileRecycleTask(this);
  private BitmapFactory.Options decodeOptions;

  public static Tile obtain() {
    return obtain(-1, -1);
  }

  public static Tile obtain(int width, int height) {
    Tile tile = (Tile) tilePool.acquire();
    if (tile == null) {
      tile = new Tile(width, height);
    } else {
      tile.width = width;
      tile.height = height;
    }
    return tile;
  }

  @TargetApi(11)
  public static Tile decode(byte[] data, int size) {
    Tile tile = obtain();
    // A pooled bitmap is used only if it is not recycled; inBitmap is cleared after decoding so
    // the options never keep a reference to the new bitmap.
    if (reuseSupported && tile.decodeOptions.inBitmap == null) {
      tile.decodeOptions.inBitmap = (Bitmap) bitmapPool.acquire();
      if (tile.decodeOptions.inBitmap != null && tile.decodeOptions.inBitmap.isRecycled()) {
        tile.decodeOptions.inBitmap = null;
      }
    }
    try {
      tile.bitmap = BitmapFactory.decodeByteArray(data, 0, size, tile.decodeOptions);
      if (reuseSupported) {
        tile.decodeOptions.inBitmap = null;
      }
    } catch (IllegalArgumentException e) {
      // assume this is due to not being able to decode inBitmap.  Try fallback that
      // allocates new bitmap.
      Profiler.tileDecodeErrors.log(e);
      // All later decodes fall back to plain allocation: the failed reuse bitmap is freed and the
      // pool emptied before the retry.
      reuseSupported = false;
      tile.decodeOptions.inBitmap.recycle();
      tile.decodeOptions.inBitmap = null;
      bitmapPool.clear();
      tile.bitmap = BitmapFactory.decodeByteArray(data, 0, size, tile.decodeOptions);
    }

    // Bytes that cannot be decoded send the tile back to the pool and yield null.
    if (tile.bitmap == null) {
      tile.recycle();
      return null;
    }

    tile.width = tile.bitmap.getWidth();
    tile.height = tile.bitmap.getHeight();
    return tile;
  }

  final void resetStatus() {
    status = 0;
    if (next == null && prev == null) {
      recycle();
    }
  }

  @TargetApi(11)
  private void releaseBitmap() {
    // ARGB_8888 bitmaps go to a pool separate from bitmapPool, which feeds inBitmap. BLANK is
    // shared, so it is never pooled or recycled.
    if (bitmap != null && bitmap != BLANK) {
      if (bitmap.getConfig() == Bitmap.Config.ARGB_8888) {
        bitmapRecycler.release(bitmap);
      } else if (reuseSupported) {
        bitmapPool.release(bitmap);
      } else {
        bitmap.recycle();
      }
      bitmap = null;
    } else {
      bitmap = null;
    }
  }

  @TargetApi(11)
  private Tile(int width, int height) {
    this.width = width;
    this.height = height;
    // Without reuse, every tile shares one options object, since it never carries an inBitmap.
    // With reuse, each tile needs its own mutable options so inBitmap can be set per decode.
    if (!reuseSupported) {
      if (sharedOptions == null) {
        sharedOptions = new BitmapFactory.Options();
        sharedOptions.inPreferredConfig = Bitmap.Config.RGB_565;
      }
      decodeOptions = sharedOptions;
    } else {
      decodeOptions = new BitmapFactory.Options();
      decodeOptions.inSampleSize = 1;
      decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
      decodeOptions.inMutable = true;
    }
  }

  public Tile setCoordinates(int x, int y, int zoom) {
    this.x = x;
    this.y = y;
    this.zoom = zoom;
    return this;
  }

  public void setBitmap(Bitmap bitmap) {
    // Setting the same bitmap again keeps it instead of releasing it.
    if (this.bitmap != bitmap) {
      releaseBitmap();
    }
    this.bitmap = bitmap;
  }

  public boolean isAncestorOf(Tile t) {
    if (t.zoom <= zoom) {
      return false;
    }

    // Example: a zoom 3 tile at (2, 5) and a zoom 5 tile at (9, 22) give dz 2; 9 >> 2 = 2 and 22
    // >> 2 = 5, so the result is true.
    int dz = t.zoom - zoom;
    return (t.x >> dz == x) && (t.y >> dz == y);
  }

  public Bitmap getBitmap() {
    return bitmap;
  }

  public void recycle() {
    width = -1;
    height = -1;
    for (int i = 0; i < 4; i++) {
      children[i] = null;
    }
    releaseBitmap();
    status = 0;
    next = null;
    prev = null;
    x = -1;
    y = -1;
    zoom = -1;
    lastUsed = -1;

    tilePool.release(this);
  }

  public void recycleSafely() {
    // Off the main thread, the reset is posted as this tile's own recycle task.
    if (Looper.getMainLooper() == Looper.myLooper()) {
      resetStatus();
    } else {
      TaskExecutor.runOnMainThread(recycleTask);
    }
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(getClass().getSimpleName());
    sb.append(" {x=").append(x).append(", y=").append(y);
    sb.append(", zoom=").append(zoom);
    sb.append(", status=").append(status).append("}");
    sb.append((bitmap == null) ? "x" : "o");
    return sb.toString();
  }
}
