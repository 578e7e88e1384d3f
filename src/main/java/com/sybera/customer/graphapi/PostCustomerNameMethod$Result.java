/*
 * Keeps the boolean read from the success key, which is false when the key is missing.
 */
package com.sybera.customer.graphapi;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PostCustomerNameMethod$Result {

        @JsonProperty("success")
        public boolean isSuccessful;
}
