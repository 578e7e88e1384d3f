/*
 * Describes one data pack type as Jackson binds it: identity, validity, bandwidth limit, price,
 * data cap, sale window and two flags. Each public field is filled from its snake_case key, and
 * each accessor returns that field unchanged, so reading through either one gives the same value.
 * If a key is absent, Jackson leaves its int or boolean field at 0 or false.
 */
package com.sybera.customer.datapacktypes;

import com.fasterxml.jackson.annotation.JsonProperty;

public final class XWFDataPackTypeModels$DataPackTypeInfoModel {
        @JsonProperty("id") public String id;
        @JsonProperty("name") public String name;
        @JsonProperty("validity_seconds") public int validitySeconds;
        @JsonProperty("is_bandwidth_limit_enabled") public boolean isBandwidthLimitEnabled;
        @JsonProperty("max_bandwidth_download") public int maxBandwidthDownload;
        /**
         * Nested object bound from the price key; it stays null if that key is absent or null.
         */
        @JsonProperty("price") public XWFDataPackTypeModels$DataPackTypeInfoModel$PriceModel price;
        /**
         * The data cap arrives as a string, so callers must parse it before doing any byte
         * arithmetic.
         */
        @JsonProperty("data_cap_bytes_as_string") public String dataCapBytesAsString;
        @JsonProperty("available_for_sale_from") public int availableForSaleFrom;
        @JsonProperty("available_for_sale_until") public int availableForSaleUntil;
        @JsonProperty("is_promotional") public boolean isPromotional;
        @JsonProperty("is_loanable") public boolean isLoanable;

        public int availableForSaleFrom(){return this.availableForSaleFrom;}
        public int availableForSaleUntil(){return this.availableForSaleUntil;}
        public String dataCapBytesAsString(){return this.dataCapBytesAsString;}
        public String id(){return this.id;}
        public boolean isBandwidthLimitEnabled(){return this.isBandwidthLimitEnabled;}
        public boolean isLoanable(){return this.isLoanable;}
        public boolean isPromotional(){return this.isPromotional;}
        public int maxBandwidthDownload() { return this.maxBandwidthDownload; }
        public String name(){return this.name;}
        public XWFDataPackTypeModels$DataPackTypeInfoModel$PriceModel price() {return this.price;}
        public int validitySeconds(){return this.validitySeconds;}

}
