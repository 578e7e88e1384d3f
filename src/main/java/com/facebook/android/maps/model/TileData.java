/*
 * Bundles a string key, a byte array and an int size as public fields.
 */
package com.facebook.android.maps.model;

public class TileData {

  public String key;

  public byte[] data;

  public int size;

  public TileData(String key, byte[] data, int size) {
    this.key = key;
    this.data = data;
    this.size = size;
  }
}
