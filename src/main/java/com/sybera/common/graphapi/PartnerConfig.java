package com.sybera.common.graphapi;

import com.fasterxml.jackson.b.q;
import com.fasterxml.jackson.b.v;

import java.net.URI;
import java.util.List;

@q(b = true)
public class PartnerConfig {

    // Field names are looked up reflectively by GetPartnerConfigMethod_PartnerConfigDeserializer.
    @v(a = "id")
    public long a;
    @v(a = "name")
    public String b;
    @v(a = "short_name")
    public String c;
    @v(a = "host")
    public String d;
    @v(a = "graph_api_uri")
    public URI e;
    @v(a = "landing_page_uri")
    public URI f;
    @v(a = "legal_terms_uri")
    public URI g;
    @v(a = "is_tokenized")
    public boolean h;
    @v(a = "country_code")
    public String i;
    @v(a = "supported_locales")
    public List j;

    /**
     * Private, so instances come only from deserialization.
     */
    private PartnerConfig() {
    }

}
