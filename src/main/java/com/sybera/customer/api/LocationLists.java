/*
 * Pair of location lists as raw JSON strings from CustomerApi.getLocations; either may be null.
 */
package com.sybera.customer.api;

public class LocationLists
{
  public String hotspotLocations;
  public String retailerLocations;

  public LocationLists(String hotspotLocations, String retailerLocations)
  {
    this.hotspotLocations = hotspotLocations;
    this.retailerLocations = retailerLocations;
  }
}
