/*
 * Builds a GetGraphQLCustomerMethod Result by reading the JSON object as a map from string keys to
 * XWFCustomerModel. It discards the keys and keeps only the first value.
 */
package com.sybera.customer.graphql;

import X.CustomerTypeReference;

import com.sybera.customer.models.XWFCustomerModel;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.util.Map;

public class GetGraphQLCustomerMethod$CustomerModelDeserializer extends JsonDeserializer<GetGraphQLCustomerMethod$Result> {
        @Override
        public final GetGraphQLCustomerMethod$Result deserialize(JsonParser jp, DeserializationContext ctxt)
                throws IOException {
            Map<String, XWFCustomerModel> dataResultMap = jp.readValueAs(new CustomerTypeReference(this));
            // If the map is empty, next() throws NoSuchElementException rather than returning
            // null.
            return new GetGraphQLCustomerMethod$Result(dataResultMap.values().iterator().next());
        }
}
