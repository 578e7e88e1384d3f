/*
 * Holds the single data-packs result chosen by the deserializer named in the annotation. Jackson
 * builds it through that deserializer rather than by binding fields.
 */
package com.sybera.customer.graphql;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonDeserialize(using = GetGraphQLCustomerDataPacksMethod$CustomerDataPacksDeserializer.class)
public class GetGraphQLCustomerDataPacksMethod$Result {
        public final GetGraphQLCustomerDataPacksMethod$XWFDataPacksResult dataPacksResult;

        public GetGraphQLCustomerDataPacksMethod$Result(final GetGraphQLCustomerDataPacksMethod$XWFDataPacksResult result) {
            this.dataPacksResult = result;
        }
}
