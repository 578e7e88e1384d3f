/*
 * Stand-in for the maker's map View (com.facebook.android.maps.MapView), the view of layout
 * map_fragment: onCreate makes its map controller, getMapAsync hands that controller over once
 * the View has a size (camera fitting needs it). It draws the map plainly; a tap and a drag go to
 * the controller.
 */
package com.facebook.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
  private static final int BACKGROUND = 0xFFE8E4DC;

  private MapView2 map;
  private final List<OnMapReadyListener> waiting = new ArrayList<>();
  private final GestureDetector gestures;

  public MapView(Context context) {
    this(context, null);
  }

  public MapView(Context context, AttributeSet attrs) {
    super(context, attrs);
    gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onDown(MotionEvent e) {
        return true;
      }

      @Override
      public boolean onSingleTapUp(MotionEvent e) {
        return map.onTap(e.getX(), e.getY());
      }

      @Override
      public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        map.panBy(dx, dy);
        return true;
      }
    });
  }

  /** The saved state is not used: the camera starts over. */
  public void onCreate(Bundle savedInstanceState) {
    map = new MapView2(this);
    map.setAttached(isAttachedToWindow());
  }

  public void getMapAsync(OnMapReadyListener listener) {
    waiting.add(listener);
    handOverWhenSized();
  }

  private void handOverWhenSized() {
    if (map == null || waiting.isEmpty() || getWidth() == 0 || getHeight() == 0) {
      return;
    }
    final List<OnMapReadyListener> listeners = new ArrayList<>(waiting);
    waiting.clear();
    new Handler(Looper.getMainLooper()).post(() -> {
      for (OnMapReadyListener listener : listeners) {
        listener.onMapReady(map);
      }
    });
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    handOverWhenSized();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (map != null) {
      map.setAttached(true);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    if (map != null) {
      map.setAttached(false);
    }
    super.onDetachedFromWindow();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    canvas.drawColor(BACKGROUND);
    if (map != null) {
      map.draw(canvas);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return map != null && gestures.onTouchEvent(event);
  }
}
