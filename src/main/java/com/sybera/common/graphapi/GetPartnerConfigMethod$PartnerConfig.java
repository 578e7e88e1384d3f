/*
 * Jackson-bound description of one partner, used by the partner config response both as a
 * candidate and as the preferred partner. Unknown JSON properties are ignored, so the server may
 * add fields freely. URI-typed fields are parsed into java.net.URI, so a malformed value fails
 * deserialization of the whole object. Primitive fields read false or 0 when absent from the JSON,
 * while object-typed fields stay null.
 */
package com.sybera.common.graphapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetPartnerConfigMethod$PartnerConfig {
    @JsonProperty("app_access_token_for_standalone")
    public String appAccessTokenForStandalone;
    @JsonProperty("deemphasized_color")
    public String deemphasizedColor;
    @JsonProperty("first_bottom_logo_uri")
    public URI firstBottomLogoUri;
    @JsonProperty("graph_api_uri")
    public URI graphApiURI;
    @JsonProperty("host")
    public String host;
    /**
     * Primitive long, so a missing id reads as 0.
     */
    @JsonProperty("id")
    public long id;
    @JsonProperty("is_localized")
    public boolean isLocalized;
    @JsonProperty("is_phoneless_login_exclusively")
    public boolean isPhonelessLoginExclusively;
    @JsonProperty("is_phoneless_login_supported")
    public boolean isPhonelessLoginSupported;
    @JsonProperty("is_test_partner")
    public boolean isTestPartner;
    @JsonProperty("is_tokenized")
    public boolean isTokenized;
    @JsonProperty("is_voice_supported")
    public boolean isVoiceSupported;
    @JsonProperty("landing_page_uri")
    public URI landingPageURI;
    @JsonProperty("legal_terms_uri")
    public URI legalTermsURI;
    @JsonProperty("logo_uri")
    public URI logoUri;
    @JsonProperty("name")
    public String name;
    /**
     * Boxed, so a missing length stays null and can be told apart from 0.
     */
    @JsonProperty("national_phone_number_length")
    public Integer nationalPhoneNumberLength;
    @JsonProperty("open_ssid")
    public String openSsid;
    @JsonProperty("primary_color")
    public String primaryColor;
    @JsonProperty("promotion_tagline")
    public String promotionTagline;
    @JsonProperty("redirection_node_url")
    public String redirectionNodeUrl;
    @JsonProperty("second_bottom_logo_uri")
    public URI secondBottomLogoUri;
    @JsonProperty("short_name")
    public String shortName;
    @JsonProperty("show_background_landing_top_section")
    public boolean showBackgroundLandingTopSection;
    @JsonProperty("show_branded_app")
    public boolean showBrandedApp;
    @JsonProperty("standalone_endpoint_uri")
    public URI standaloneEndpointURI;
    @JsonProperty("support_email_address")
    public String supportEmailAddress;
    @JsonProperty("support_phone_number")
    public String supportPhoneNumber;
    /**
     * Declared as ArrayList, so Jackson builds that concrete type; supportedLocales below is
     * declared as a plain List.
     */
    @JsonProperty("supported_notif_mediums")
    public ArrayList<String> supportedNotifMediums;

    @JsonProperty("supported_locales")
    public List<String> supportedLocales;

    @JsonProperty("country_code")
    public String countryCode;

    @JsonProperty("top_logo_uri")
    public URI topLogoUri;
}
