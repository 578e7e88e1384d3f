/*
 * Uses the same map type as CustomerTypeReference, but as a separate class tied to the referral
 * deserializer; Jackson reads the generic parameter from this subclass.
 */
package X;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sybera.customer.graphql.GetGraphQLReferralMethod$CustomerModelDeserializer;
import com.sybera.customer.models.XWFCustomerModel;

import java.util.Map;

/**
 * The keyed referral response: each key maps to a customer. Made by the deserializer that reads it.
 */
public class ReferralTypeReference extends TypeReference<Map<String, XWFCustomerModel>> {
  public ReferralTypeReference(GetGraphQLReferralMethod$CustomerModelDeserializer deserializer) {
  }
}
