package com.sybera.common.graphapi;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The result of calling the register push token method.
 */
public class RegisterPushTokenMethod$Result {

    /**
     * This class lacks ignoreUnknown, so unknown keys fail the parse unless the mapper is
     * configured otherwise.
     */
    @JsonProperty("success")
    public boolean isSuccessful;
}
