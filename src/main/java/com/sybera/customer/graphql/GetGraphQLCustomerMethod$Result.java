/*
 * Wraps one customer model. The annotation routes Jackson through the custom deserializer, which
 * calls the one-argument constructor.
 */
package com.sybera.customer.graphql;

import X.CustomerConstructorMarker;

import com.sybera.customer.models.XWFCustomerModel;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonDeserialize(using = GetGraphQLCustomerMethod$CustomerModelDeserializer.class)
public class GetGraphQLCustomerMethod$Result {
        public XWFCustomerModel customerModel;

        /**
         * The marker argument is ignored. This constructor delegates to the one-argument form, so
         * both constructors leave the object in the same state.
         */
        public GetGraphQLCustomerMethod$Result(final XWFCustomerModel customerModel, CustomerConstructorMarker marker) {
            this(customerModel);
        }

        public GetGraphQLCustomerMethod$Result(final XWFCustomerModel customerModel) {
            this.customerModel = customerModel;
        }
}
