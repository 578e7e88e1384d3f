package com.sybera.common.graphapi;

import com.fasterxml.jackson.b.v;

/**
 * Binds this type to UserLoginMethod_ResultDeserializer.
 */
@com.fasterxml.jackson.databind.a.b_2(a = UserLoginMethod_ResultDeserializer.class)
public class UserLoginResult {
    // Field names are looked up reflectively by UserLoginMethod_ResultDeserializer.
    @v(a = "success")
    public boolean a;
    @v(a = "access_token")
    public String b;

    // Deserializable
    private UserLoginResult() {
    }
}
