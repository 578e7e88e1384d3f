/*
 * Holds the value under last_mobile_payment_status and ignores other keys. This is the map value
 * that the matching deserializer wraps.
 */
package com.sybera.customer.graphql;

import com.sybera.customer.models.XWFLastMobilePaymentStatus;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetGraphQLCustomerLastMobilePaymentStatusMethod$XWFLastMobilePaymentStatusResult {
        @JsonProperty("last_mobile_payment_status")
        public XWFLastMobilePaymentStatus lastMobilePaymentStatus;
}
