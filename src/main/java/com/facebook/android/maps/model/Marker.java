/*
 * Draws a map marker's icon and an optional callout window at a geographic point, and turns
 * touches into taps, presses, long presses and drags. The position is kept both as a LatLng and as
 * Mercator world coordinates. updateScreenPosition turns it into a screen point for draw and
 * hitTest, except during a drag: then onDragStart and onDrag set the screen point directly and
 * updatePosition converts it back. updateLayout derives the icon's pixel box, touch padding and
 * callout offsets from the bitmap size and anchors, so it must rerun whenever the icon or the
 * measured info view changes. showInfoWindow builds and measures the info view before draw renders
 * it.
 */
package com.facebook.android.maps.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.android.maps.CameraUpdateFactory;
import com.facebook.android.maps.InfoWindowAdapter;
import com.facebook.android.maps.MapView2;
import com.facebook.android.maps.MarkerListener;
import com.facebook.android.maps.MercatorProjection;
import com.facebook.android.maps.Overlay;
import com.facebook.android.maps.core.Bounds;
import com.facebook.android.maps.core.perf.Profiler;

public final class Marker extends Overlay {

  private LatLng position;
  private Icon icon;
  private boolean draggable;
  private boolean rotatesWithMap;
  private float rotation;
  private String snippet;
  private String title;
  private float alpha;
  private boolean infoWindowBelow;

  /**
   * Pixel size, 48 per unit of density, below which the icon and info window get extra touch
   * padding; it also sets how far a dragged marker is lifted.
   */
  private final float infoMaxSize;
  private final int infoPadding;
  private final float infoMargin;
  private final float[] infoWindowAnchor = new float[2];
  private final float[] anchor = new float[2];
  private final float[] scratch = new float[2];

  private boolean infoShown;
  // bounding box of icon
  private float iconLeft;
  private float iconRight;
  private float iconTop;
  private float iconBottom;
  // infoWindow anchor, in bitmap coordinates
  private float anchorX;
  private float anchorY;
  // bounding box of infoWindow, in screen-relative coords
  private float infoTop;
  private float infoLeft;
  private float infoRight;
  // screen position, synced to projection
  private float screenX;
  private float screenY;
  private float screenRotation;

  private View infoView;
  /**
   * True when this marker draws the callout frame itself, which happens for the default view and
   * for getInfoContents views but not for getInfoWindow views.
   */
  private boolean ownsInfoView;
  /**
   * Touch margin added on each side so that a small icon's hit area reaches infoMaxSize.
   */
  private float padX;
  private float padY;
  private int infoWidth;
  private int infoHeight;

  private MarkerListener listener;

  private boolean pressed;
  /**
   * Set by hitTest when a touch lands on the info window; onTap, onPress and onRelease read it for
   * the same gesture.
   */
  private boolean hitInfo;
  private boolean dragging;
  private float dragOffsetX;
  private float dragOffsetY;

  /**
   * The VIBRATE permission is looked up only on the first drag in the process, and the vibrator is
   * cached; it stays null if the permission is denied.
   */
  private static boolean vibrateChecked;
  private static Vibrator vibrator;
  /**
   * These static objects are shared by every marker, so each method sets them fully before use and
   * never relies on values left by another marker.
   */
  private static final Matrix matrix = new Matrix();
  private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private static final Path path = new Path();
  private static final Bounds bounds = new Bounds();

  public Marker(MapView2 mapView, MarkerOptions options) {
    super(mapView);
    this.position = options.getPosition();
    this.worldX = MercatorProjection.longitudeToX(position.longitude);
    this.worldY = MercatorProjection.latitudeToY(position.latitude);
    this.icon = options.getIcon() == null ? IconFactory.defaultIcon() : options.getIcon();
    this.draggable = options.isDraggable();
    this.rotatesWithMap = options.isRotatesWithMap();
    this.rotation = options.getRotation();
    this.title = options.getTitle();
    this.snippet = options.getSnippet();
    this.alpha = options.getAlpha();
    this.visible = options.isVisible();
    this.zIndex = options.getZIndex();
    this.anchor[0] = options.getAnchorX();
    this.anchor[1] = options.getAnchorY();
    this.infoWindowBelow = options.isInfoWindowBelow();
    this.infoWindowAnchor[0] = options.getInfoWindowAnchorX();
    this.infoWindowAnchor[1] = options.getInfoWindowAnchorY();
    this.infoMaxSize = 48f * density;
    this.infoPadding = (int) (8f * density);
    this.infoMargin = 5f * density;

    // The info window size is still zero here, so the callout offsets are provisional until
    // createInfoWindow reruns this.
    updateLayout();
  }

  /**
   * Rebuilds the callout rectangle from the screen position saved by the last draw or hitTest. The
   * info anchor's offset from the icon anchor is rotated by screenRotation and shifted up by
   * infoMargin. The infoWidth by infoHeight box sits above that point, or below it when
   * infoWindowBelow is set, and any side no larger than infoMaxSize is widened by padX or padY.
   */
  private boolean isInfoWindowHit(float x, float y) {
    matrix.setRotate(screenRotation);
    scratch[0] = anchorX - iconLeft;
    scratch[1] = anchorY - iconTop;
    matrix.mapPoints(scratch);
    scratch[0] += screenX;
    scratch[1] += screenY - infoMargin;
    float top = (infoWindowBelow) ? scratch[1] : scratch[1] - infoHeight;
    float bottom = (infoWindowBelow) ? scratch[1] + infoHeight : scratch[1];
    float left = scratch[0] - infoWidth / 2;
    float right = scratch[0] + infoWidth / 2;
    if (infoHeight <= infoMaxSize) {
      top -= padY;
      bottom += padY;
    }
    if (infoWidth <= infoMaxSize) {
      left -= padX;
      right += padX;
    }
    return x >= left && x <= right && y >= top && y <= bottom;
  }

  /**
   * Example: a 32x40 bitmap with anchor (0.5, 1) gives iconLeft 16, iconRight 16, iconTop 40 and
   * iconBottom 0. At density 2, infoMaxSize is 96, so padX is 32 and padY is 28.
   */
  private void updateLayout() {
    final Bitmap bitmap = icon.bitmap;
    final float w = bitmap.getWidth();
    iconLeft = w * anchor[0];
    iconRight = w - iconLeft;
    final float h = bitmap.getHeight();
    iconTop = h * anchor[1];
    iconBottom = h - iconTop;
    anchorX = w * infoWindowAnchor[0];
    anchorY = h * infoWindowAnchor[1];

    if (w < infoMaxSize) {
      padX = (infoMaxSize - w) / 2f;
    } else {
      padX = 0f;
    }
    if (h < infoMaxSize) {
      padY = (infoMaxSize - h) / 2f;
    } else {
      padY = 0f;
    }

    // infoTop, infoLeft and infoRight are pixel distances from the anchor point to the callout's
    // edges, allowing for icon rotation. With rotation 0 and info anchor (0.5, 0) on that icon,
    // point is (0, 40), so infoTop is infoHeight + infoMargin + 40 and each side is infoWidth / 2.
    matrix.setRotate(rotation);
    point[0] = iconLeft - anchorX;
    point[1] = iconTop - anchorY;
    matrix.mapPoints(point);
    infoTop = infoHeight + infoMargin + point[1];
    infoLeft = point[0] + infoWidth / 2;
    infoRight = infoWidth / 2 - point[0];
  }

  /**
   * The adapter's getInfoWindow is tried first, then getInfoContents, whose view is drawn inside
   * this marker's callout. With no adapter, or no view from either method, a vertical layout of
   * title and snippet is built.
   */
  private void createInfoWindow() {
    infoView = null;
    final InfoWindowAdapter adapter = mapView.getInfoWindowAdapter();
    if (adapter != null) {
      infoView = adapter.getInfoWindow(this);
      if (infoView != null) {
        ownsInfoView = false;
      } else {
        infoView = adapter.getInfoContents(this);
        ownsInfoView = true;
      }
    }
    if (infoView != null) {
      if (infoView.getLayoutParams() == null) {
        infoView.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      }
    } else {
      ownsInfoView = true;

      // Create default info window
      final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

      final LinearLayout window = new LinearLayout(context);
      window.setLayoutParams(params);
      window.setOrientation(LinearLayout.VERTICAL);

      // When both texts are present they share a tighter gap: an infoPadding of 16 gives 16 / 3 =
      // 5 pixels on each side of the seam.
      int bottomPadding = (title != null && snippet != null) ?
          infoPadding / 3 : infoPadding;

      if (title != null) {
        final TextView titleView = new TextView(context);
        titleView.setPadding(
            infoPadding, infoPadding, infoPadding, bottomPadding);
        titleView.setText(title);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setMaxLines(1);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        window.addView(titleView, params);
      }
      if (snippet != null) {
        final TextView snippetView = new TextView(context);
        snippetView.setPadding(
            infoPadding, bottomPadding, infoPadding, infoPadding);
        snippetView.setText(snippet);
        snippetView.setMaxLines(5);
        snippetView.setEllipsize(TextUtils.TruncateAt.END);
        snippetView.setTextColor(Color.DKGRAY);
        params.gravity = Gravity.LEFT;
        window.addView(snippetView, params);
      }
      infoView = window;
    }

    // The view is measured at most at the map view's size and laid out at the origin so its
    // drawing cache has real dimensions. updateLayout then reruns because the callout offsets
    // depend on infoWidth and infoHeight.
    final int wspec = View.MeasureSpec.makeMeasureSpec(
        mapView.getView().getWidth(), View.MeasureSpec.AT_MOST);
    final int hspec = View.MeasureSpec.makeMeasureSpec(
        mapView.getView().getHeight(), View.MeasureSpec.AT_MOST);
    infoView.measure(wspec, hspec);
    infoWidth = infoView.getMeasuredWidth();
    infoHeight = infoView.getMeasuredHeight();
    infoView.layout(0, 0, infoWidth, infoHeight);

    updateLayout();
    invalidate();
  }

  /**
   * Converts the icon's pixel box into world distances around worldX and worldY, rotates it by the
   * marker's rotation and widens it to cover a shown callout. Returns false when the inherited
   * intersect rejects that box, leaving screenX and screenY unchanged.
   */
  private boolean updateScreenPosition() {
    boolean showInfo = isInfoWindowShown() && (title != null || snippet != null);

    // Map rotation is added only for markers that rotate with the map.
    screenRotation = rotation + ((rotatesWithMap) ? projection.getRotation() : 0);
    bounds.minX = worldX - projection.toWorldDistance(iconLeft);
    bounds.maxX = worldX + projection.toWorldDistance(iconRight);
    bounds.minY = worldY - projection.toWorldDistance(iconTop);
    bounds.maxY = worldY + projection.toWorldDistance(iconBottom);

    if (rotation != 0) {
      bounds.rotate(Math.toRadians(rotation), worldX, worldY);
    }

    if (showInfo) {
      double d = worldY - projection.toWorldDistance(infoTop);
      if (d < bounds.minY) {
        bounds.minY = d;
      }
      d = worldX - projection.toWorldDistance(infoLeft);
      if (d < bounds.minX) {
        bounds.minX = d;
      }
      d = worldX + projection.toWorldDistance(infoRight);
      if (bounds.maxX < d) {
        bounds.maxX = d;
      }
    }

    if (!intersect(bounds, point)) {
      return false;
    }

    // During a drag, onDrag owns screenX and screenY, so the projection must not overwrite the
    // finger position.
    if (!dragging) {
      projection.worldToScreen(worldX + point[0], worldY, point);
      screenX = point[0];
      screenY = point[1];
    }
    return true;
  }

  /**
   * Reverses the projection by converting the current screen point back to world coordinates and
   * then to latitude and longitude, so a dragged marker's position follows the finger.
   */
  private void updatePosition() {
    projection.screenToWorld(screenX, screenY, point);
    this.worldX = point[0];
    this.worldY = point[1];
    this.position = new LatLng(MercatorProjection.yToLatitude(worldY),
                               MercatorProjection.xToLongitude(worldX));
  }

  @Override
  public int hitTest(float x, float y) {
    // The info test runs before the screen position is refreshed, so it uses the values left by
    // the last draw or hitTest.
    if (isInfoWindowShown() && isInfoWindowHit(x, y)) {
      hitInfo = true;
      return 2;
    }
    hitInfo = false;
    if (!updateScreenPosition()) {
      return 0;
    }

    long t = Profiler.now();
    try {
      scratch[0] = x;
      scratch[1] = y;
      // Rotating the touch point by minus screenRotation around the anchor lets an axis-aligned
      // box test cover a rotated icon.
      float rotate = -screenRotation;
      matrix.setRotate(rotate, screenX, screenY);
      matrix.mapPoints(scratch);
      // A touch inside the icon returns 2, a touch only inside the padX/padY margin returns 1, and
      // anything else returns 0.
      if (scratch[0] >= screenX - iconLeft && scratch[0] <= screenX + iconRight
          && scratch[1] >= screenY - iconTop
          && scratch[1] <= screenY + iconBottom) {
        return 2;
      }
      // touch slop around small icons
      if (scratch[0] >= screenX - iconLeft - padX
          && scratch[0] <= screenX + iconRight + padX
          && scratch[1] >= screenY - iconTop - padY
          && scratch[1] <= screenY + iconBottom + padY) {
        return 1;
      }
    } finally {
      Profiler.markerHitTest.record(Profiler.now() - t);
    }
    return 0;
  }

  @Override
  public LatLng getPosition() {
    // While dragging, position stays stale until updatePosition converts the current screen point.
    if (dragging) {
      updatePosition();
    }
    return position;
  }

  public void setAlpha(float alpha) {
    this.alpha = alpha;
    invalidate();
  }

  @Override
  public void draw(Canvas canvas) {
    long t = Profiler.now();
    try {
      Bitmap bitmap = icon.bitmap;
      final boolean showInfo = isInfoWindowShown() && (title != null || snippet != null);

      if (!updateScreenPosition()) {
        return;
      }

      // An alpha of 0.5 becomes paint alpha 127; it is reset to 255 afterwards because paint is
      // shared.
      paint.setAlpha((int) (alpha * 255));
      // The icon is translated so its anchor lands on the screen point, then rotated about that
      // point; the same matrix then maps the info anchor to the screen.
      matrix.setTranslate(screenX - iconLeft, screenY - iconTop);
      matrix.postRotate(screenRotation, screenX, screenY);
      canvas.drawBitmap(bitmap, matrix, paint);
      paint.setAlpha(255);

      if (showInfo) {
        scratch[0] = anchorX;
        scratch[1] = anchorY;
        matrix.mapPoints(scratch);

        long t0 = Profiler.now();
        int iw2 = infoWidth / 2;
        // dir flips every vertical offset, so the same path draws the callout above the anchor, or
        // below it when dir is -1.
        int dir = 1;
        if (infoWindowBelow) {
          dir = -1;
        }
        if (ownsInfoView) {
          // Outline of a rectangle kept infoMargin away from the anchor, with a pointer infoMargin
          // wide on each side whose tip sits on the anchor point.
          path.reset();
          path.moveTo(scratch[0] - iw2,
                      scratch[1] - dir * infoHeight - dir * infoMargin);
          path.lineTo(scratch[0] + iw2,
                      scratch[1] - dir * infoHeight - dir * infoMargin);
          path.lineTo(scratch[0] + iw2, scratch[1] - dir * infoMargin);
          path.lineTo(scratch[0] + infoMargin, scratch[1] - dir * infoMargin);
          path.lineTo(scratch[0], scratch[1]);
          path.lineTo(scratch[0] - infoMargin, scratch[1] - dir * infoMargin);
          path.lineTo(scratch[0] - iw2, scratch[1] - dir * infoMargin);
          path.close();

          // The path is drawn twice: first black with a shadow, then filled over it in white, or
          // light grey while pressed.
          paint.setColor(Color.BLACK);
          paint.setShadowLayer(12f, 0, 0, Color.BLACK);
          canvas.drawPath(path, paint);
          paint.setColor((pressed) ? 0xFFDDDDDD : Color.WHITE);
          canvas.drawPath(path, paint);
          paint.clearShadowLayer();
        }
        if (!infoWindowBelow) {
          matrix.setTranslate(scratch[0] - iw2, scratch[1] - infoHeight - infoMargin);
        } else {
          matrix.setTranslate(scratch[0] - iw2, scratch[1] + infoMargin);
        }
        infoView.setDrawingCacheEnabled(true);
        // The info view is never attached to the view hierarchy; its drawing cache is drawn as a
        // bitmap.
        canvas.drawBitmap(infoView.getDrawingCache(), matrix, paint);
        Profiler.infoWindowDraw.record(Profiler.now() - t0);
      }
    } finally {
      Profiler.markerDraw.record(Profiler.now() - t);
    }
  }

  public void setListener(MarkerListener listener) {
    this.listener = listener;
  }

  public void setPosition(LatLng position) {
    this.position = position;
    this.worldX = MercatorProjection.longitudeToX(this.position.longitude);
    this.worldY = MercatorProjection.latitudeToY(this.position.latitude);
    invalidate();
  }

  public void setIcon(Icon icon) {
    // A null icon falls back to the default, and updateLayout reruns because every offset depends
    // on the bitmap size.
    this.icon = (icon == null) ? IconFactory.defaultIcon() : icon;
    updateLayout();
    invalidate();
  }

  @Override
  public boolean onDrag(float x, float y, float dx, float dy) {
    if (!dragging) {
      return false;
    }
    // Subtracting the offset saved in onDragStart keeps the lifted marker at a fixed distance from
    // the finger.
    screenX = x - dragOffsetX;
    screenY = y - dragOffsetY;
    mapView.onMarkerDrag(this);
    invalidate();
    return true;
  }

  @Override
  public boolean onTap(float x, float y) {
    mapView.logEvent("marker_click");
    if (hitInfo) {
      if (listener != null && listener.onInfoWindowClick(this)) {
        return true;
      }
    }
    if (listener != null && !listener.onMarkerClick(this)) {
      showInfoWindow();
      mapView.animateCamera(CameraUpdateFactory.newLatLng(getPosition()), 500, null);
    }
    return true;
  }

  public void hideInfoWindow() {
    if (isInfoWindowShown()) {
      setState(1);
    }
    infoShown = false;
  }

  @Override
  public boolean onLongPress(float x, float y) {
    return (listener != null) ? listener.onMarkerLongClick(this) : false;
  }

  @Override
  public void onPress(float x, float y) {
    if (hitInfo) {
      pressed = true;
      invalidate();
    }
  }

  @Override
  public void onDeactivate() {
    hideInfoWindow();
  }

  @Override
  public void onRelease(float x, float y) {
    // The pressed highlight applies only to info window touches. A drag ends by writing the final
    // screen point back to position before notifying the map.
    if (hitInfo && pressed) {
      pressed = false;
      invalidate();
    }
    if (dragging) {
      updatePosition();
      dragging = false;
      setState(1);
      mapView.onMarkerDragEnd(this);
      invalidate();
    }
  }

  @Override
  public boolean onDragStart(float x, float y) {
    if (!draggable) {
      return false;
    }
    dragging = true;
    setState(2);
    projection.worldToScreen(worldX, worldY, point);
    screenX = point[0];
    // The marker is lifted 3/5 of infoMaxSize above its anchor, which is 57.6 pixels at density 2.
    screenY = point[1] - infoMaxSize * 3f / 5f;
    dragOffsetX = x - screenX;
    dragOffsetY = y - screenY;
    mapView.onMarkerDragStart(this);

    if (!vibrateChecked) {
      vibrateChecked = true;
      if (PackageManager.PERMISSION_GRANTED == context.getPackageManager().
          checkPermission(
              "android.permission.VIBRATE", context.getPackageName())) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
      }
    }
    if (vibrator != null) {
      vibrator.vibrate(10);
    }

    invalidate();
    return true;
  }

  @Override
  public void onInfoClick() {
    if (listener != null) {
      listener.onInfoClick(this);
    }
  }

  /**
   * The info view is rebuilt and remeasured on every call, so it reflects the current title and
   * snippet.
   */
  public void showInfoWindow() {
    createInfoWindow();
    setState(4);
    infoShown = true;
  }

  public boolean isInfoWindowShown() {
    return infoShown;
  }
}
