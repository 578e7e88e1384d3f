/*
 * Wraps a single Location in a final field.
 */
package shared;

import android.location.Location;

/**
 * One location fix.
 */
public class LocationReading {
  public final Location location;

  public LocationReading(Location location) {
    this.location = location;
  }
}
