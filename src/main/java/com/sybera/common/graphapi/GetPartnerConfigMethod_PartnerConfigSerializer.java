/*
 * Writes a PartnerConfig as one JSON object with one field per PartnerConfig member, in a fixed
 * order. Number, string and boolean members go straight to the generator, while the URI and list
 * members go through the SerializerProvider, so whatever serializers it has for those types are
 * used.
 */
package com.sybera.common.graphapi;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class GetPartnerConfigMethod_PartnerConfigSerializer extends JsonSerializer {
    public GetPartnerConfigMethod_PartnerConfigSerializer() {
    }

    /**
     * Writes the fields under the keys that GetPartnerConfigMethod_PartnerConfigDeserializer reads.
     */
    @Override
    public void serialize(Object value, JsonGenerator gen, SerializerProvider provider) throws IOException {
        PartnerConfig config = (PartnerConfig) value;
        gen.writeStartObject();
        gen.writeNumberField("id", config.a);
        gen.writeStringField("name", config.b);
        gen.writeStringField("short_name", config.c);
        gen.writeStringField("host", config.d);
        // defaultSerializeField writes the field name and then lets the provider choose a
        // serializer for the value, writing null when the URI is missing.
        provider.defaultSerializeField("graph_api_uri", config.e, gen);
        provider.defaultSerializeField("landing_page_uri", config.f, gen);
        provider.defaultSerializeField("legal_terms_uri", config.g, gen);
        gen.writeBooleanField("is_tokenized", config.h);
        gen.writeStringField("country_code", config.i);
        provider.defaultSerializeField("supported_locales", config.j, gen);
        gen.writeEndObject();
    }

    static {
        // Runs once, when this class is initialized, and passes PartnerConfig.class and a new
        // instance of this serializer to g.a.
        com.facebook.common.json.g.a(PartnerConfig.class, new GetPartnerConfigMethod_PartnerConfigSerializer());
    }
}
