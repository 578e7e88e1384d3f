package com.facebook.android.maps.model;

/**
 * Defines configuration options for a {@link Marker}.
 */
public final class MarkerOptions {
  /**
   * Default position when setPosition is never called.
   */
  private static final LatLng ORIGIN = new LatLng(0, 0);
  private LatLng position = ORIGIN;
  /**
   * setIcon(null) stores null, and Marker then falls back to the default icon itself.
   */
  private Icon icon = IconFactory.defaultIcon();
  private boolean draggable;
  private boolean rotatesWithMap;
  private float rotation;
  private String snippet;
  private String title;
  private float zIndex;
  /**
   * Fully opaque by default. Marker scales this to 0 to 255 when drawing.
   */
  private float alpha = 1f;
  private boolean visible = true;
  private boolean infoWindowBelow = false;

  /**
   * Fractions of bitmap width and height. The info window defaults to the top centre of the icon
   * and the icon anchor to the bottom centre.
   */
  private final float[] infoWindowAnchor = new float[] { 0.5f, 0 };
  private final float[] anchor = new float[] { 0.5f, 1 };

  /**
   * Returns the opacity of the marker.
   */
  public float getAlpha() {
    return alpha;
  }

  /**
   * Sets the point of the icon, in fractions of bitmap width and height, that is anchored to the
   * marker's geographic location.
   */
  public MarkerOptions setAnchor(float anchorU, float anchorV) {
    // Values are stored without range checks. Marker multiplies them by the bitmap size, so values
    // outside 0 to 1 place the anchor outside the bitmap.
    anchor[0] = anchorU;
    anchor[1] = anchorV;
    return this;
  }

  /**
   * Sets the location for the marker.
   *
   * @param position Sets a {@code LatLng} object as the position for the marker icon.
   */
  public MarkerOptions setPosition(LatLng position) {
    // Marker reads its longitude and latitude on construction, so this must not be null.
    this.position = position;
    return this;
  }

  /**
   * If no icon is set, a default icon will be assigned.
   */
  public MarkerOptions setIcon(Icon icon) {
    this.icon = icon;
    return this;
  }

  public MarkerOptions setTitle(String title) {
    this.title = title;
    return this;
  }

  /**
   * Returns the horizontal distance, in fraction of bitmap width, from the icon's left border that will be
   * anchored to the marker's geographic location.
   */
  public float getAnchorX() {
    return anchor[0];
  }

  /**
   * Returns the vertical distance, in fraction of bitmap height, from the icon's top border that will be anchored to the
   * marker's geographic location.
   */
  public float getAnchorY() {
    return anchor[1];
  }

  /**
   * Returns the icon set as the image for the marker.
   */
  public Icon getIcon() {
    return icon;
  }

  public boolean isInfoWindowBelow() {
    return infoWindowBelow;
  }

  /**
   * Returns the horizontal distance, in fraction of bitmap width, from the icon's left border at which the
   * info window is anchored.
   */
  public float getInfoWindowAnchorX() {
    return infoWindowAnchor[0];
  }

  /**
   * Returns the vertical distance, in fraction of bitmap height, from the icon's top border at which the
   * info window is anchored.
   */
  public float getInfoWindowAnchorY() {
    return infoWindowAnchor[1];
  }

  /**
   * Returns the position of the marker. The position is specified in latitude / longitude.
   *
   * @return A {@code LatLng} reference containing a latitude and a longitude.
   */
  public LatLng getPosition() {
    return position;
  }

  /**
   * Returns the rotation of the marker in degrees clockwise about the marker's anchor point.
   */
  public float getRotation() {
    return rotation;
  }

  /**
   * Returns the snippet of the marker.
   */
  public String getSnippet() {
    return snippet;
  }

  /**
   * Returns the title of the marker.
   *
   * @see #getSnippet()
   */
  public String getTitle() {
    return title;
  }

  public float getZIndex() {
    return zIndex;
  }

  /**
   * Returns true if this marker is draggable, or false if it is not draggable.
   */
  public boolean isDraggable() {
    return draggable;
  }

  /**
   * Returns true if this marker rotates with the map, or false if it does not.
   */
  public boolean isRotatesWithMap() {
    return rotatesWithMap;
  }

  /**
   * Returns true if the marker is visible, or false if it is not visible.
   */
  public boolean isVisible() {
    return visible;
  }
}
