/* Stand-in for the maker's JSON serializer registry (com.facebook.common.json): keeps the serializer registered for each class. */
package com.facebook.common.json;

import com.fasterxml.jackson.databind.JsonSerializer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class g {
  private static final Map<Class<?>, JsonSerializer<?>> serializers = new ConcurrentHashMap<>();

  /** Registers the serializer for a class. */
  public static void a(Class<?> type, JsonSerializer<?> serializer) {
    serializers.put(type, serializer);
  }
}
