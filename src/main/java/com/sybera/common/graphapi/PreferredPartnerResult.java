package com.sybera.common.graphapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PreferredPartnerResult {

    // Field name is looked up reflectively by GetPartnerConfigMethod_ResultDeserializer.
    @JsonProperty("preferred_partner")
    public PartnerConfig a;

    /**
     * Private, so instances come only from deserialization.
     */
    private PreferredPartnerResult() {
    }

}
