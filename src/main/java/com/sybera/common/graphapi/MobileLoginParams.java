/*
 * Plain mutable holder for the values MobileLoginMethod sends as parameters.
 */
package com.sybera.common.graphapi;

public class MobileLoginParams {
    public String phone;
    public String pin;
    public long partnerId;
    public String accessToken;
}
