/*
 * Custom deserializer for locations data. It reads the JSON object as a map from string keys to
 * XWFLocationResults and wraps the first value, in iteration order, in a Result; the keys are
 * discarded.
 */
package com.sybera.customer.graphql;

import X.LocationsDataTypeReference;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.util.Map;

public class GetGraphQLLocationsDataMethod$LocationDataDeserializer extends JsonDeserializer<GetGraphQLLocationsDataMethod$Result> {
        @Override
        public final GetGraphQLLocationsDataMethod$Result deserialize(JsonParser jp, DeserializationContext ctxt)
                throws IOException {
            Map<String, GetGraphQLLocationsDataMethod$XWFLocationResults> dataResultMap = jp.readValueAs(new LocationsDataTypeReference(this));
            // Only the first entry of the response map is used
            for(GetGraphQLLocationsDataMethod$XWFLocationResults lr : dataResultMap.values()){
                return new GetGraphQLLocationsDataMethod$Result(lr);
            }
            // This line is reached only for a map with no entries, such as {}. The deserializer
            // then returns null instead of throwing.
            return null;
        }
}
