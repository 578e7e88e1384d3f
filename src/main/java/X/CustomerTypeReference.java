/*
 * Captures Map<String, XWFCustomerModel> as the generic supertype of a subclass, so Jackson can
 * bind a keyed JSON object to that map.
 */
package X;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sybera.customer.graphql.GetGraphQLCustomerMethod$CustomerModelDeserializer;
import com.sybera.customer.models.XWFCustomerModel;

import java.util.Map;

/**
 * The keyed customer response: each key maps to a customer. Made by the deserializer that reads it.
 */
public class CustomerTypeReference extends TypeReference<Map<String, XWFCustomerModel>> {
  public CustomerTypeReference(GetGraphQLCustomerMethod$CustomerModelDeserializer deserializer) {
  }
}
