/*
 * Jackson model of a price; unknown JSON keys are ignored, so extra server fields don't make
 * parsing fail.
 */
package com.sybera.common.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A price from the server; the amount is kept as the server's decimal string.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CurrencyAmount {
  @JsonProperty("amount")
  public String amount;
}
