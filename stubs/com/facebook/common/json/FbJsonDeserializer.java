/*
 * Stand-in for the maker's reflective JSON deserializer base (com.facebook.common.json): builds the
 * target class through its no-argument constructor and fills the field that a(key) names for each
 * JSON key; keys for which a(key) gives null are skipped.
 */
package com.facebook.common.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.lang.reflect.Constructor;

public class FbJsonDeserializer extends JsonDeserializer<Object> {
  private Class<?> type;

  /** Sets the class this deserializer builds. */
  protected void a(Class<?> type) { this.type = type; }

  /** The field for a JSON key, or null to skip the key. */
  public FbJsonField a(String key) { return null; }

  @Override
  public Object deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
    Object result;
    try {
      Constructor<?> constructor = type.getDeclaredConstructor();
      constructor.setAccessible(true);
      result = constructor.newInstance();
    } catch (ReflectiveOperationException e) {
      return ctxt.handleInstantiationProblem(type, null, e);
    }
    JsonToken token = p.currentToken() == JsonToken.START_OBJECT ? p.nextToken() : p.currentToken();
    for (; token == JsonToken.FIELD_NAME; token = p.nextToken()) {
      FbJsonField field = a(p.currentName());
      p.nextToken();
      if (field == null) {
        p.skipChildren();
      } else {
        field.a(result, p, ctxt);
      }
    }
    return token == JsonToken.END_OBJECT ? result : ctxt.handleUnexpectedToken(type, p);
  }
}
