/*
 * Reads only the success flag of a response and ignores every other key, so added fields don't
 * break parsing.
 */
package com.sybera.customer.graphapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PostSetUnlimitedPackOwningDeviceMethod$Result {

        @JsonProperty("success")
        public boolean isSuccessful;
}
