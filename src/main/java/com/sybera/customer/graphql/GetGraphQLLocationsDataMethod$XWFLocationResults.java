/*
 * Holds two lists, one of hotspot locations and one of retailer locations, each read from its
 * snake_case key. Unknown keys are ignored, and a missing key leaves its list null.
 */
package com.sybera.customer.graphql;

import com.sybera.common.locations.HotspotLocationData;
import com.sybera.common.locations.RetailerLocationData;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetGraphQLLocationsDataMethod$XWFLocationResults {
        @JsonProperty("hotspot_locations")
        public List<HotspotLocationData> hotspotLocations;
        @JsonProperty("retailer_locations")
        public List<RetailerLocationData> retailerLocations;
}
