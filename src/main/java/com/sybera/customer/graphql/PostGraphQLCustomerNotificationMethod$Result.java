/*
 * Empty result that accepts any JSON object, since unknown keys are ignored.
 */
package com.sybera.customer.graphql;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PostGraphQLCustomerNotificationMethod$Result {

}
