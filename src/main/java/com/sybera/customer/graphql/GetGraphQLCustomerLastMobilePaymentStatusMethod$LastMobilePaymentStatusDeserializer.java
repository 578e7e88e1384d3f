/*
 * Deserializes the last-mobile-payment-status response by reading the JSON object as a map from
 * string keys to result objects. It then wraps one of the values in a
 * LastMobilePaymentStatusResultWrapper.
 */
package com.sybera.customer.graphql;

import X.LastMobilePaymentStatusResultWrapper;
import X.LastMobilePaymentStatusTypeReference;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.util.Map;

public class GetGraphQLCustomerLastMobilePaymentStatusMethod$LastMobilePaymentStatusDeserializer
        extends JsonDeserializer<LastMobilePaymentStatusResultWrapper> {
        @Override
        public final LastMobilePaymentStatusResultWrapper deserialize(JsonParser jp, DeserializationContext ctxt)
                throws IOException {
            Map<String, GetGraphQLCustomerLastMobilePaymentStatusMethod$XWFLastMobilePaymentStatusResult> dataResultMap = jp.readValueAs(new LastMobilePaymentStatusTypeReference(this));
            // Takes the first value in iteration order. An empty map makes next() throw
            // NoSuchElementException, while the data-packs and locations deserializers return null
            // in that case.
            return new LastMobilePaymentStatusResultWrapper(dataResultMap.values().iterator().next());
        }
}
