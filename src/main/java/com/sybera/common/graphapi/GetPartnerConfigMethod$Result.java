/*
 * Holds the partner config response: a detection method code, candidate partners and one preferred
 * partner, all bound to PartnerConfig.
 */
package com.sybera.common.graphapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The JSON response when requesting the partner config of a partner.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetPartnerConfigMethod$Result {
    /**
     * Raw int code; it reads 0 when the JSON lacks it.
     */
    @JsonProperty("detection_method")
    public int detectionMethod;

    @JsonProperty("potential_partners")
    public List<GetPartnerConfigMethod$PartnerConfig> potentialPartners;

    @JsonProperty("preferred_partner")
    public GetPartnerConfigMethod$PartnerConfig preferredPartner;
}
