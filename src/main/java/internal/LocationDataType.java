/*
 * Returned by LocationData.getLocationDataType to tell entries apart.
 */
package internal;

/**
 * The kinds of venue a LocationData describes.
 */
public enum LocationDataType {
    HOTSPOT,
    HOTSPOT_FOPI,
    RETAILER
}
