/*
 * Extending TypeReference keeps the full Map<String, XWFLastMobilePaymentStatusResult> type in the
 * class signature, so a keyed JSON object can be read into that map at runtime despite erasure.
 */
package X;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sybera.customer.graphql.GetGraphQLCustomerLastMobilePaymentStatusMethod$LastMobilePaymentStatusDeserializer;
import com.sybera.customer.graphql.GetGraphQLCustomerLastMobilePaymentStatusMethod$XWFLastMobilePaymentStatusResult;

import java.util.Map;

/**
 * The keyed payment status response: each key maps to a payment status result. Made by the
 * deserializer that reads it.
 */
public class LastMobilePaymentStatusTypeReference
    extends TypeReference<Map<String, GetGraphQLCustomerLastMobilePaymentStatusMethod$XWFLastMobilePaymentStatusResult>> {
  /**
   * Keeps nothing from the deserializer it receives.
   */
  public LastMobilePaymentStatusTypeReference(
      GetGraphQLCustomerLastMobilePaymentStatusMethod$LastMobilePaymentStatusDeserializer deserializer) {
  }
}
