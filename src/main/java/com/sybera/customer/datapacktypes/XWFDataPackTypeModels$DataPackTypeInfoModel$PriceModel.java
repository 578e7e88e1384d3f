/*
 * Holds a price as two strings, amount and currency, which Jackson fills from the JSON keys of the
 * same names.
 */
package com.sybera.customer.datapacktypes;

import com.fasterxml.jackson.annotation.JsonProperty;

public final class XWFDataPackTypeModels$DataPackTypeInfoModel$PriceModel {
        @JsonProperty("amount") public String amount;
        @JsonProperty("currency") public String currency;

        public String amount() { return amount; }
        public String currency() { return currency; }
}
