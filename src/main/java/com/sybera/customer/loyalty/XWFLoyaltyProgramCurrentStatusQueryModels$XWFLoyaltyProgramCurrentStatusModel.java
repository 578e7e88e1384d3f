/*
 * Wraps the loyalty status response: Jackson places the object under
 * "loyalty_program_current_status" into the single field, which stays null when that key is
 * absent.
 */
package com.sybera.customer.loyalty;

import com.fasterxml.jackson.annotation.JsonProperty;

public final class XWFLoyaltyProgramCurrentStatusQueryModels$XWFLoyaltyProgramCurrentStatusModel {
    @JsonProperty("loyalty_program_current_status")
    public XWFLoyaltyProgramCurrentStatusQueryModels$XWFLoyaltyProgramCurrentStatusModel$LoyaltyProgramCurrentStatusModel loyaltyProgramCurrentStatus;

    public XWFLoyaltyProgramCurrentStatusQueryModels$XWFLoyaltyProgramCurrentStatusModel$LoyaltyProgramCurrentStatusModel loyaltyProgramCurrentStatus() {
        return this.loyaltyProgramCurrentStatus;
    }
}
