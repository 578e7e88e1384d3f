/*
 * Holds one data pack as Jackson reads it from JSON, ignoring unknown keys, and turns its raw
 * fields into display strings. The boxed Long and Integer fields stay null when absent, and the
 * readable-time methods then return null. Unlimited packs are detected by a sentinel cap and shown
 * as a localized word instead of a byte size. Expiry dates are formatted with a per-thread cached
 * DateFormat held in the provider's cache.
 */
package com.sybera.customer.models;

import shared.ByteSizeFormatter;
import shared.DateFormatCache;
import shared.DateFormatProvider;
import shared.DurationLabels;
import shared.StringConcat;

import android.content.Context;

import com.sybera.common.models.CurrencyAmount;
import com.sybera.customer.R;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

@JsonIgnoreProperties(ignoreUnknown = true)
public class XWFDataPackModel {
    public static final String ACTIVE_STATE = "active";
    public static final String ADS = "ads";
    public static final String EXPIRED_STATE = "expired";
    public static final String FREE_OUTDOOR_SOURCE = "free_outdoor";
    public static final String NEW_STATE = "new";
    public static final String NOT_YET_VALID_STATE = "not_yet_valid";
    public static final String VOUCHER_CODE_SOURCE = "voucher_code";

    /**
     * Seconds since the epoch, since getReadableExpirationDate multiplies it by 1000.
     */
    @JsonProperty("actual_or_projected_end_time")
    public Long actualOrProjectedUnixExpiryTime;

    @JsonProperty("does_expire_soon")
    public boolean doesExpireSoon;

    @JsonProperty("time_left_seconds")
    public Integer timeLeftSeconds;

    @JsonProperty("is_device_allowed_to_use_pack")
    public boolean isDeviceAllowedToUsePack = false;

    @JsonProperty("actual_end_time")
    public Long actualEndTime;

    @JsonProperty("start_time")
    public Long startTime;

    @JsonProperty("validity_seconds")
    public int validitySeconds;

    /**
     * Both byte counts are read as long, so sizes beyond the int range, such as the unlimited
     * sentinel, fit.
     */
    @JsonProperty("bytes_left")
    @JsonDeserialize(as = long.class)
    public long bytesLeft;

    @JsonDeserialize(as = long.class)
    @JsonProperty("data_cap_bytes")
    public long dataCapBytes;

    @JsonProperty("source")
    public String source;

    @JsonProperty("price_paid")
    public CurrencyAmount pricePaid;

    @JsonProperty("purchase_date")
    public Long purchaseDate;

    @JsonProperty("state")
    public String state;

    @JsonProperty("id")
    public String id;

    @JsonProperty("message")
    public String message;

    @Override
    public String toString() {
        return StringConcat.concat2("id: ", this.id);
    }

    public boolean isFree() {
        boolean z = false;
        try {
            // Any amount that parses to zero counts as free, e.g. "0" or "0.00". "1.5" is not
            // free, and text that fails to parse falls into the catch as not free.
            if (Double.parseDouble(this.pricePaid.amount) == 0.0) {
                z = true;
            }
            return z;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // A data cap of 2^53 - 1 bytes marks an unlimited pack
    public boolean isUnlimited() {
        return this.dataCapBytes == 9007199254740991L;
    }

    public String getReadableBytesLeft(Context context) {
        // The unlimited check comes first, so the sentinel is never formatted as a byte count.
        if (isUnlimited()) {
            return context.getString(R.string.data_pack_type_unlimited);
        }
        return ByteSizeFormatter.format(this.bytesLeft);
    }

    public String getReadableDataCap(Context context) {
        if (isUnlimited()) {
            return context.getString(R.string.data_pack_type_unlimited);
        }
        return ByteSizeFormatter.format(this.dataCapBytes);
    }

    public String getReadableExpirationDate(DateFormatProvider formatProvider) {
        if (this.actualOrProjectedUnixExpiryTime == null) {
            return null;
        }
        DateFormatCache cache = formatProvider.cache;
        // The format is created lazily once per thread and then reused. Styles 2 and 3 are
        // DateFormat.MEDIUM for the date and SHORT for the time, in the cache's locale.
        DateFormat dateFormat = (DateFormat) cache.threadFormat.get();
        if (dateFormat == null) {
            dateFormat = DateFormat.getDateTimeInstance(2, 3, cache.locale);
            cache.threadFormat.set(dateFormat);
        }
        // The time zone is set on every call, so a cached format follows any change to the default
        // zone.
        dateFormat.setTimeZone(TimeZone.getDefault());
        // Multiplying by 1000 turns seconds into the milliseconds Date expects, e.g. 90 s becomes
        // 90000 ms.
        return dateFormat.format(new Date(this.actualOrProjectedUnixExpiryTime.longValue() * 1000));
    }

    public String getReadableFutureExpirationTimeLabel(Context context) {
        if (this.timeLeftSeconds == null) {
            return null;
        }
        // A null time left gives null rather than a label.
        return DurationLabels.timeLeftLabel(context, this.timeLeftSeconds);
    }

    public String getReadableValidityPeriod(Context context) {
        return DurationLabels.validityPeriodLabel(context, this.validitySeconds);
    }

    public boolean wasGrantedViaVoucher() {
        // True only when source is exactly "voucher_code", compared case-sensitively.
        return this.source.equals(VOUCHER_CODE_SOURCE);
    }
}
