/*
 * Wraps the customer model that the referral deserializer extracts. The annotation makes Jackson
 * call that deserializer rather than bind fields.
 */
package com.sybera.customer.graphql;

import X.ReferralConstructorMarker;

import com.sybera.customer.models.XWFCustomerModel;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonDeserialize(using = GetGraphQLReferralMethod$CustomerModelDeserializer.class)
public class GetGraphQLReferralMethod$Result {
        public XWFCustomerModel customerModel;

        /**
         * The marker argument is ignored. This constructor forwards to the one-argument
         * constructor, which sets customerModel.
         */
        public GetGraphQLReferralMethod$Result(final XWFCustomerModel customerModel, ReferralConstructorMarker marker) {
            this(customerModel);
        }

        public GetGraphQLReferralMethod$Result(final XWFCustomerModel customerModel) {
            this.customerModel = customerModel;
        }
}
