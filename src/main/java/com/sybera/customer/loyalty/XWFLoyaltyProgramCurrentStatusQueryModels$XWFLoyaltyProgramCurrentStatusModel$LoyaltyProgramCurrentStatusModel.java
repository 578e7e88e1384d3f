/*
 * Jackson binds the loyalty status JSON object's snake_case keys onto these public fields, and
 * each accessor returns its field unchanged. A key missing from the JSON leaves the default: 0 for
 * the ints, false for the booleans, and null for the data pack type. Nothing here checks the
 * fields against one another.
 */
package com.sybera.customer.loyalty;

import com.sybera.customer.datapacktypes.XWFDataPackTypeModels$DataPackTypeInfoModel;
import com.fasterxml.jackson.annotation.JsonProperty;

public final class XWFLoyaltyProgramCurrentStatusQueryModels$XWFLoyaltyProgramCurrentStatusModel$LoyaltyProgramCurrentStatusModel {
    /**
     * The required count and the current count are independent ints. Nothing keeps the current
     * count at or below the required one, e.g. 7 and 9 are stored as given.
     */
    @JsonProperty("count_of_required_data_usage_days")
    public int countOfRequiredDataUsageDays;
    @JsonProperty("current_count_of_eligible_data_usage_days")
    public int currentCountOfEligibleDataUsageDays;
    @JsonProperty("has_a_loyalty_pack_pending_in_queue")
    public boolean hasALoyaltyPackPendingInQueue;
    @JsonProperty("has_a_loyalty_pack_that_started_today")
    public boolean hasALoyaltyPackThatStartedToday;
    @JsonProperty("is_eligible_for_a_loyalty_pack")
    public boolean isEligibleForALoyaltyPack;
    /**
     * Held as a 32-bit int, unlike the Long time fields in XWFDataPackModel.
     */
    @JsonProperty("last_day_in_current_loyalty_period_timestamp")
    public int lastDayInCurrentLoyaltyPeriodTimestamp;
    @JsonProperty("loyalty_data_pack_type")
    public XWFDataPackTypeModels$DataPackTypeInfoModel loyaltyDataPackType;
    @JsonProperty("loyalty_period_in_days")
    public int loyaltyPeriodInDays;

    public boolean isEligibleForALoyaltyPack() {
        return this.isEligibleForALoyaltyPack;
    }

    public int countOfRequiredDataUsageDays() {
        return this.countOfRequiredDataUsageDays;
    }

    public int loyaltyPeriodInDays() {
        return this.loyaltyPeriodInDays;
    }

    public int currentCountOfEligibleDataUsageDays() {
        return this.currentCountOfEligibleDataUsageDays;
    }

    public boolean hasALoyaltyPackPendingInQueue() {
        return this.hasALoyaltyPackPendingInQueue;
    }

    public boolean hasALoyaltyPackThatStartedToday() {
        return this.hasALoyaltyPackThatStartedToday;
    }

    public XWFDataPackTypeModels$DataPackTypeInfoModel loyaltyDataPackType() {
        return this.loyaltyDataPackType;
    }

    public int lastDayInCurrentLoyaltyPeriodTimestamp() {
        return this.lastDayInCurrentLoyaltyPeriodTimestamp;
    }
}
