/*
 * Carries a customer record that Jackson maps from JSON. Unknown keys are skipped, and absent
 * booleans read false.
 */
package com.sybera.customer.models;

import shared.StringConcat;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class XWFCustomerModel {
    @JsonProperty("full_name")
    public String fullName;
    @JsonProperty("mobile_number")
    public String mobileNumber;
    @JsonProperty("readable_id")
    public String readableId;
    @JsonProperty("referral_text_message")
    public String referralTextMessage;
    @JsonProperty("referral_self_bonus_size")
    public String referralSelfBonusSize;
    @JsonProperty("id")
    public String id;
    @JsonProperty("is_opted_out_from_promotional_sms")
    public boolean isOptedOutFromPromotionalSMS;
    @JsonProperty("has_been_granted_fopi_pack_in_the_past")
    public boolean hasBeenGrantedFopiPackInThePast;
    @JsonProperty("should_show_home_smb_card")
    public boolean shouldShowHomeSmbCard;

    /**
     * Builds its text from the id, mobile number and full name only. The other fields are left
     * out.
     */
    @Override
    public String toString() {
        return StringConcat.concat6("id: ", this.id, ", mobile number: ", this.mobileNumber, ", full name: ", this.fullName);
    }
}
