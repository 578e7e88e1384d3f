package com.sybera.common.graphapi;

import com.fasterxml.jackson.databind.JsonSerializer;

public class GetPartnerConfigMethod_PartnerConfigSerializer extends JsonSerializer {
    public GetPartnerConfigMethod_PartnerConfigSerializer() {
    }

    static {
        // Runs once, when this class is first initialized, passing PartnerConfig.class and a new
        // instance of this serializer.
        com.facebook.common.json.g.a(PartnerConfig.class, new GetPartnerConfigMethod_PartnerConfigSerializer());
    }
}
