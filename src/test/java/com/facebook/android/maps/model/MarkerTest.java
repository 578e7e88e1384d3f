/*
 * Robolectric tests, with native graphics, that hit-test and draw one red 20 px marker on a 400 px
 * View. As the assertions show, hitTest answers 2 for the icon or the info window, 1 for the touch
 * slop around it and 0 for a miss.
 */
package com.facebook.android.maps.model;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.facebook.android.maps.MapView2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarkerTest {
  private Marker marker;

  // At density 1, a 20 px icon anchored at its bottom centre on the View's centre (200, 200).
  @Before
  public void setUp() {
    View view = new View(RuntimeEnvironment.getApplication());
    view.layout(0, 0, 400, 400);
    Bitmap icon = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
    icon.eraseColor(Color.RED);
    marker = new MapView2(view).addMarker(new MarkerOptions().setTitle("Cafe").setIcon(new Icon(icon)));
  }

  @Test
  public void hitTestTellsIconFromSlopFromMiss() {
    // The icon spans x 190 to 210 and y 180 to 200, so (205, 185) lies inside it.
    assertEquals(2, marker.hitTest(205, 185));
    // The slop pads the icon to 48 dp: 14 px a side.
    assertEquals(1, marker.hitTest(223, 185));
    // The slop ends at 210 plus 14, so x 224; 223 is inside it and 225 is past it.
    assertEquals(0, marker.hitTest(225, 185));
  }

  @Test
  public void hitTestCoversTheWholeInfoWindowShown() {
    marker.showInfoWindow();
    // Before a draw the marker has no screen position, so this call's result is ignored.
    marker.hitTest(0, 0); // places the marker on screen, as a draw would
    // The window's bottom edge is 5 dp above the icon top, at y 175.
    assertEquals(2, marker.hitTest(200, 174));
  }

  @Test
  public void infoWindowShadowDoesNotStayOnLaterIcons() {
    marker.showInfoWindow();
    // The first draw shows the info window and the second, into a fresh bitmap, has it hidden. The
    // pixel 3 px below the icon's bottom edge at y 200 must then be fully transparent.
    marker.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
    marker.hideInfoWindow();
    Bitmap out = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
    marker.draw(new Canvas(out));
    assertEquals(0, out.getPixel(200, 203));
  }
}
