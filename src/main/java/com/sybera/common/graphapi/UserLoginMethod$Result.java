/*
 * Carries the user login response; unlike the partner config classes, it has no annotation
 * ignoring unknown JSON properties.
 */
package com.sybera.common.graphapi;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserLoginMethod$Result {
    @JsonProperty("access_token")
    public String accessToken;

    @JsonProperty("success")
    public boolean isSuccessful;

    @JsonProperty("state")
    public String state;

    @JsonProperty("user_id")
    public String userId;

    @JsonProperty("pin_length")
    public int pinLength;
}
