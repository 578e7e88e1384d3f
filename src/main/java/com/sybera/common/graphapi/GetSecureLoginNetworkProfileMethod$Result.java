/*
 * Holds the secure login network profile response: a success flag, network credentials, the SSID
 * and whether the network is hidden. Unknown JSON properties are ignored.
 */
package com.sybera.common.graphapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;

/**
 * The JSON response when requesting the SL network profile.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSecureLoginNetworkProfileMethod$Result {

    @JsonProperty("success")
    public boolean isSuccessful;

    @JsonProperty("profile_name")
    public String profileName;

    @JsonProperty("username")
    public String username;

    @JsonProperty("passphrase")
    public String passphrase;

    @JsonProperty("ssid")
    public String SSID;

    @JsonProperty("hidden")
    public boolean isHidden;

    /**
     * Lists every field except isSuccessful, labelled by the class's simple name.
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(getClass().getSimpleName()).add("profileName", profileName)
                .add("username", username).add("passphrase", passphrase).add("SSID", SSID).add("isHidden", isHidden)
                .toString();
    }
}
