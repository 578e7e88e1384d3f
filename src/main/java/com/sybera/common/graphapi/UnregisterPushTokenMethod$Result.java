package com.sybera.common.graphapi;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The result of calling the unregister push token method.
 */
public class UnregisterPushTokenMethod$Result {

    /**
     * This class lacks ignoreUnknown, so unknown keys fail the parse unless the mapper is
     * configured otherwise.
     */
    @JsonProperty("success")
    public boolean isSuccessful;
}
