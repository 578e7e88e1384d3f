/*
 * Mutable inputs for GetPartnerConfigMethod; a null latitude, longitude or filterTest is left out.
 */
package com.sybera.common.graphapi;

public class PartnerConfigParams {
    public String accessToken;
    public Double latitude;
    public Double longitude;
    public Boolean filterTest;
    public String locale;
}
