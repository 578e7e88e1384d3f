package com.sybera.common.graphapi;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Binds this type to UserLoginMethod_ResultDeserializer.
 */
@com.fasterxml.jackson.databind.annotation.JsonDeserialize(using = UserLoginMethod_ResultDeserializer.class)
public class UserLoginResult {
    // Field names are looked up reflectively by UserLoginMethod_ResultDeserializer.
    @JsonProperty("success")
    public boolean a;
    @JsonProperty("access_token")
    public String b;

    // Deserializable
    private UserLoginResult() {
    }
}
