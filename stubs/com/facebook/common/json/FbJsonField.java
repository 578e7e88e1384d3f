/*
 * Stand-in for the maker's reflective JSON field binding (com.facebook.common.json): reads one JSON
 * value with the context's deserializer for the field's type and stores it in the field.
 */
package com.facebook.common.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

public class FbJsonField {
  private final Field field;
  private final Class<?> elementType;

  private FbJsonField(Field field, Class<?> elementType) {
    this.field = field;
    this.elementType = elementType;
    field.setAccessible(true);
  }

  public static FbJsonField jsonField(Field field) { return new FbJsonField(field, null); }

  /** For a raw List field: its elements are read as elementType. */
  public static FbJsonField jsonField(Field field, Class<?> elementType) { return new FbJsonField(field, elementType); }

  void a(Object target, JsonParser p, DeserializationContext ctxt) throws IOException {
    JavaType type = elementType == null
        ? ctxt.constructType(field.getGenericType())
        : ctxt.getTypeFactory().constructCollectionType(List.class, elementType);
    JsonDeserializer<Object> deserializer = ctxt.findRootValueDeserializer(type);
    Object value = p.currentToken() == JsonToken.VALUE_NULL
        ? deserializer.getNullValue(ctxt)
        : deserializer.deserialize(p, ctxt);
    try {
      field.set(target, value);
    } catch (IllegalAccessException e) {
      throw new IOException(e);
    }
  }
}
