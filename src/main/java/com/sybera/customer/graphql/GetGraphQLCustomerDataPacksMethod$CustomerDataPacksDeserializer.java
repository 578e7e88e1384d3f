/*
 * Custom Jackson deserializer for the data-packs result. It reads the JSON object as a map from
 * string keys to XWFDataPacksResult, drops the keys, and wraps the first value in the map's
 * iteration order in a Result.
 */
package com.sybera.customer.graphql;

import X.CustomerDataPacksTypeReference;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.util.Map;

public class GetGraphQLCustomerDataPacksMethod$CustomerDataPacksDeserializer extends JsonDeserializer<GetGraphQLCustomerDataPacksMethod$Result> {
        @Override
        public final GetGraphQLCustomerDataPacksMethod$Result deserialize(JsonParser jp, DeserializationContext ctxt)
                throws IOException {
            Map<String, GetGraphQLCustomerDataPacksMethod$XWFDataPacksResult> dataResultMap = jp.readValueAs(new CustomerDataPacksTypeReference(this));
            // Only the first entry of the response map is used
            for(GetGraphQLCustomerDataPacksMethod$XWFDataPacksResult dpr : dataResultMap.values()){
                return new GetGraphQLCustomerDataPacksMethod$Result(dpr);
            }
            // This line is reached only when the map has no entries, such as an empty object {}.
            // The caller then gets null instead of a Result.
            return null;
        }
}
