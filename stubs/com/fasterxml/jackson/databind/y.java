/*
 * Stand-in for jackson-databind's ObjectMapper under its obfuscated name: a real ObjectMapper (and
 * so the ObjectCodec that com.fasterxml.jackson.a.p stands for) that also reads the obfuscated
 * annotations b.v (@JsonProperty), b.q (@JsonIgnoreProperties) and databind.a.b_2 (@JsonDeserialize).
 */
package com.fasterxml.jackson.databind;

import com.fasterxml.jackson.a.p;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.b.q;
import com.fasterxml.jackson.b.v;
import com.fasterxml.jackson.databind.a.b_2;
import com.fasterxml.jackson.databind.cfg.MapperConfig;
import com.fasterxml.jackson.databind.introspect.Annotated;
import com.fasterxml.jackson.databind.introspect.JacksonAnnotationIntrospector;

public class y extends ObjectMapper implements p {
  public y() {
    setAnnotationIntrospector(new JacksonAnnotationIntrospector() {
      @Override
      public PropertyName findNameForDeserialization(Annotated a) {
        v property = _findAnnotation(a, v.class);
        return property != null ? PropertyName.construct(property.a()) : super.findNameForDeserialization(a);
      }

      @Override
      public JsonIgnoreProperties.Value findPropertyIgnoralByName(MapperConfig<?> config, Annotated a) {
        q ignoral = _findAnnotation(a, q.class);
        return ignoral != null
            ? JsonIgnoreProperties.Value.forIgnoreUnknown(ignoral.b())
            : super.findPropertyIgnoralByName(config, a);
      }

      @Override
      public Object findDeserializer(Annotated a) {
        b_2 deserialize = _findAnnotation(a, b_2.class);
        return deserialize != null ? deserialize.a() : super.findDeserializer(a);
      }
    });
  }

  /** configure */
  public y a(k feature, boolean state) {
    configure(feature.feature, state);
    return this;
  }
}
