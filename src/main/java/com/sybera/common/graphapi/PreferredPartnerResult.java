package com.sybera.common.graphapi;

import com.fasterxml.jackson.b.q;
import com.fasterxml.jackson.b.v;

@q(b = true)
public class PreferredPartnerResult {

    // Field name is looked up reflectively by GetPartnerConfigMethod_ResultDeserializer.
    @v(a = "preferred_partner")
    public PartnerConfig a;

    /**
     * Private, so instances come only from deserialization.
     */
    private PreferredPartnerResult() {
    }

}
