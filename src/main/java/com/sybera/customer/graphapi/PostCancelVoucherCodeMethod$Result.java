/*
 * Holds the boolean from the response's success key; it is false if the key is absent.
 */
package com.sybera.customer.graphapi;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PostCancelVoucherCodeMethod$Result {
        @JsonProperty("success")
        public boolean isSuccess;
}
