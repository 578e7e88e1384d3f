/*
 * Holds one partner's settings as returned by the graph API. Each public field is tied to a JSON
 * key by its JsonProperty annotation, and unknown keys are ignored.
 */
package com.sybera.common.graphapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.net.URI;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PartnerConfig {

    // Field names are looked up reflectively by GetPartnerConfigMethod_PartnerConfigDeserializer.
    @JsonProperty("id")
    public long a;
    @JsonProperty("name")
    public String b;
    @JsonProperty("short_name")
    public String c;
    @JsonProperty("host")
    public String d;
    @JsonProperty("graph_api_uri")
    public URI e;
    @JsonProperty("landing_page_uri")
    public URI f;
    @JsonProperty("legal_terms_uri")
    public URI g;
    @JsonProperty("is_tokenized")
    public boolean h;
    @JsonProperty("country_code")
    public String i;
    /**
     * Read as a list of String values, which matches the element type the deserializer passes for
     * supported_locales.
     */
    @JsonProperty("supported_locales")
    public List j;

    /**
     * Private, so code outside the class cannot construct an instance directly.
     */
    private PartnerConfig() {
    }

}
