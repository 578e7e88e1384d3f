package com.sybera.customer.graphql;

import com.sybera.customer.models.XWFDataPackModel;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetGraphQLCustomerDataPacksMethod$XWFDataPacksResult {
        @JsonProperty("future_data_packs")
        public List<XWFDataPackModel> futureDataPacks;
        @JsonProperty("current_or_next_active_pack")
        public XWFDataPackModel currentOrNextActivePack;

        /**
         * @return true if this customer has a current or next active data pack.
         */
        public boolean doesCustomerHaveData() {
            // Only currentOrNextActivePack counts here; futureDataPacks is not consulted.
            return currentOrNextActivePack != null;
        }

        /**
         * @return the current data pack id or null if none exists
         */
        public String getCurrentDataPackId() {
            // The field also holds the next pack, so the id may belong to one not yet in use.
            return currentOrNextActivePack == null ? null : currentOrNextActivePack.id;
        }
}
