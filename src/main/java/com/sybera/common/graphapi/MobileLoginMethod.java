/*
 * Builds POST requests to the mobile_login graph path and maps the JSON reply onto a
 * UserLoginResult. The name of the phone parameter is fixed for each instance at construction, so
 * different callers can send the number under different keys. The Object-typed createRequest and
 * handleResponse cast their arguments and forward to the typed methods.
 */
package com.sybera.common.graphapi;

import com.sybera.common.graphapi.client.GraphRequest;
import com.sybera.common.graphapi.client.GraphRequestBuilder;
import com.sybera.common.graphapi.client.GraphRequestHandler;
import com.sybera.common.graphapi.client.GraphResponse;
import com.sybera.common.graphapi.client.HttpMethod;

import java.io.IOException;

public class MobileLoginMethod implements GraphRequestHandler {

    private final String phoneParamName;

    public MobileLoginMethod(String phoneParamName) {
        this.phoneParamName = phoneParamName;
    }

    public GraphRequest buildRequest(MobileLoginParams mobileLoginParams) {
        // partnerId is a primitive long, so an unset value is sent as "0", and 42 becomes "42".
        GraphRequestBuilder requestBuilder = new GraphRequestBuilder()
                .setMethod(HttpMethod.POST)
                .setGraphPath("mobile_login")
                .addParam("access_token", mobileLoginParams.accessToken)
                .addParam("partner_id", Long.toString(mobileLoginParams.partnerId))
                .addParam(phoneParamName, mobileLoginParams.phone);
        // The pin is optional: the login flow sends a request without it after a number is
        // entered, and with it after a pin is entered.
        if (mobileLoginParams.pin != null) {
            requestBuilder.addParam("pin", mobileLoginParams.pin);
        }
        return requestBuilder.build();
    }

    @Override
    public GraphRequest createRequest(Object object) {
        return buildRequest((MobileLoginParams) object);
    }

    public UserLoginResult parseResponse(
            MobileLoginParams params,
            GraphResponse response) throws IOException {

        // The params argument is ignored, and only the response body is read.
        return response.getJsonNode().a(UserLoginResult.class);
    }

    @Override
    public Object handleResponse(Object params, GraphResponse response) throws IOException {
        return parseResponse((MobileLoginParams) params, response);
    }

}
