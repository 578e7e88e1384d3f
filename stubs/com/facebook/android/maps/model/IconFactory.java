/*
 * Stand-in for the maker's map engine icon factory (com.facebook.android.maps.model.IconFactory;
 * obfuscated name d). fromBitmap wraps a bitmap; the default icon is a red pin, 20 x 32 dp,
 * with its tip at the bottom centre, drawn once.
 */
package com.facebook.android.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public final class IconFactory {
  private static Icon defaultIcon;

  private IconFactory() {}

  public static Icon fromBitmap(Bitmap bitmap) {
    return new Icon(bitmap);
  }

  public static synchronized Icon defaultIcon() {
    if (defaultIcon == null) {
      final float density = Resources.getSystem().getDisplayMetrics().density;
      final int w = Math.round(20 * density);
      final int h = Math.round(32 * density);
      final Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
      final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setColor(0xFFE53935);
      final Canvas canvas = new Canvas(bitmap);
      canvas.drawCircle(w / 2f, w / 2f, w / 2f, paint);
      final Path tip = new Path();
      tip.moveTo(0, w / 2f);
      tip.lineTo(w, w / 2f);
      tip.lineTo(w / 2f, h);
      tip.close();
      canvas.drawPath(tip, paint);
      defaultIcon = new Icon(bitmap);
    }
    return defaultIcon;
  }
}
