/*
 * Carries a customer's network position, as ids for hotspot, access point and device plus
 * coordinates. Unknown JSON keys are ignored, so extra response fields don't fail parsing.
 */
package com.sybera.customer.graphapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetCustomerNetworkInfoMethod$CustomerNetworkInfo {
        @JsonProperty("hotspot_id")
        public String hotspotId;
        @JsonProperty("hotspot_type")
        public String hotspotType;
        @JsonProperty("access_point_id")
        public String accessPointId;
        @JsonProperty("device_id")
        public String deviceId;
        /**
         * Coordinates are kept as strings, so callers must parse them before doing any numeric
         * use.
         */
        @JsonProperty("latitude")
        public String latitude;
        @JsonProperty("longitude")
        public String longitude;
}
