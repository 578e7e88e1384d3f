/*
 * Builds RGB_565 images in memory and checks Tile.decode. The decoded size and config must match
 * the image, a recycled bitmap of the same size must be reused, and a tile too large for it must
 * get a new bitmap while the old one is recycled.
 */
package com.facebook.android.maps.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TileTest {
  private static byte[] image(int size, Bitmap.CompressFormat format) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
    // Quality 90 affects only the JPEG; PNG ignores it.
    bitmap.compress(format, 90, out);
    return out.toByteArray();
  }

  // One test, as a decode failure turns bitmap reuse off for the rest of the process.
  @Test
  public void decodeReusesRecycledBitmapsUntilOneIsTooSmall() {
    byte[] png = image(64, Bitmap.CompressFormat.PNG);
    Tile tile = Tile.decode(png, png.length);
    Bitmap bitmap = tile.getBitmap();
    assertEquals(64, tile.width);
    assertEquals(64, bitmap.getHeight());
    assertEquals(Bitmap.Config.RGB_565, bitmap.getConfig());
    tile.recycle();

    // A 64 px JPEG decodes into the very bitmap that the PNG tile gave back on recycle.
    byte[] jpeg = image(64, Bitmap.CompressFormat.JPEG);
    tile = Tile.decode(jpeg, jpeg.length);
    assertSame(bitmap, tile.getBitmap());
    tile.recycle();

    // 128 px does not fit the 64 px bitmap, so decode makes a new bitmap and the recycled one is
    // freed.
    byte[] large = image(128, Bitmap.CompressFormat.PNG);
    tile = Tile.decode(large, large.length);
    assertEquals(128, tile.height);
    assertNotSame(bitmap, tile.getBitmap());
    assertTrue(bitmap.isRecycled());
  }

  @Test
  public void decodeOfNonImageBytesGivesNull() {
    // Three bytes in no image format give null instead of throwing.
    assertNull(Tile.decode(new byte[] {1, 2, 3}, 3));
  }
}
