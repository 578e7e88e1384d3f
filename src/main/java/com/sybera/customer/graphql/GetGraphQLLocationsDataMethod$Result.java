/*
 * Holds the locations result selected by the annotated custom deserializer. The field is final and
 * is set once in the constructor.
 */
package com.sybera.customer.graphql;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonDeserialize(using = GetGraphQLLocationsDataMethod$LocationDataDeserializer.class)
public class GetGraphQLLocationsDataMethod$Result {
        public final GetGraphQLLocationsDataMethod$XWFLocationResults locationsResult;

        public GetGraphQLLocationsDataMethod$Result(final GetGraphQLLocationsDataMethod$XWFLocationResults result) {
            this.locationsResult = result;
        }
}
