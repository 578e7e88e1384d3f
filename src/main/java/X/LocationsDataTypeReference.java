/*
 * Subclasses TypeReference so the parameter Map<String, XWFLocationResults> survives erasure and
 * Jackson can bind a keyed object to it.
 */
package X;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sybera.customer.graphql.GetGraphQLLocationsDataMethod$LocationDataDeserializer;
import com.sybera.customer.graphql.GetGraphQLLocationsDataMethod$XWFLocationResults;

import java.util.Map;

/**
 * The keyed locations response: each key maps to the location lists. Made by the deserializer that
 * reads it.
 */
public class LocationsDataTypeReference
    extends TypeReference<Map<String, GetGraphQLLocationsDataMethod$XWFLocationResults>> {
  /**
   * Holds no state; the argument is dropped.
   */
  public LocationsDataTypeReference(GetGraphQLLocationsDataMethod$LocationDataDeserializer deserializer) {
  }
}
