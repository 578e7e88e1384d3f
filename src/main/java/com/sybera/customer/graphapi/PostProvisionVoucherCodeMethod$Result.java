/*
 * Holds a provisioned voucher: its code, a QR image link, a share link and an expiration time read
 * as a long. Jackson builds each URL from a string, so a malformed value makes deserialization
 * fail.
 */
package com.sybera.customer.graphapi;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.net.URL;

public class PostProvisionVoucherCodeMethod$Result {
        @JsonProperty("voucher_code")
        public String voucherCode;
        @JsonProperty("qrcode_image_uri")
        public URL qrCodeImageUrl;
        @JsonProperty("expiration_time")
        public long expirationUnixTime;
        @JsonProperty("share_link_uri")
        public URL shareLinkUrl;
}
