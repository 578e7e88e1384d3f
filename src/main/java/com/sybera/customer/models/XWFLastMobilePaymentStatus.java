/*
 * Maps the last mobile payment's status text and its seconds since payment from JSON, skipping
 * unknown keys. The seconds are a long that reads 0 when absent.
 */
package com.sybera.customer.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class XWFLastMobilePaymentStatus {
    @JsonProperty("payment_status")
    public String paymentStatus;
    @JsonProperty("sec_since_payment")
    public long secPassedSincePayment;
}
