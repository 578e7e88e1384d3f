/*
 * Subclassing TypeReference records Map<String, XWFDataPacksResult> in the class signature, where
 * Jackson can read it at runtime despite erasure.
 */
package X;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sybera.customer.graphql.GetGraphQLCustomerDataPacksMethod$CustomerDataPacksDeserializer;
import com.sybera.customer.graphql.GetGraphQLCustomerDataPacksMethod$XWFDataPacksResult;

import java.util.Map;

/**
 * The keyed data packs response: each key maps to a data packs result. Made by the deserializer
 * that reads it.
 */
public class CustomerDataPacksTypeReference
    extends TypeReference<Map<String, GetGraphQLCustomerDataPacksMethod$XWFDataPacksResult>> {
  /**
   * Nothing is stored from the argument; the object carries only its generic type.
   */
  public CustomerDataPacksTypeReference(GetGraphQLCustomerDataPacksMethod$CustomerDataPacksDeserializer deserializer) {
  }
}
