/*
 * Builds a GET request for the app_local_partners_config graph path from a PartnerConfigParams and
 * maps the JSON reply onto a PreferredPartnerResult. The Object-typed createRequest and
 * handleResponse of GraphRequestHandler cast their arguments and forward to the typed buildRequest
 * and parseResponse, so a caller passing anything but a PartnerConfigParams gets a
 * ClassCastException.
 */
package com.sybera.common.graphapi;

import com.sybera.common.graphapi.client.GraphRequest;
import com.sybera.common.graphapi.client.GraphRequestBuilder;
import com.sybera.common.graphapi.client.GraphRequestHandler;
import com.sybera.common.graphapi.client.GraphResponse;
import com.sybera.common.graphapi.client.HttpMethod;

import java.io.IOException;

public class GetPartnerConfigMethod implements GraphRequestHandler {

    public GraphRequest buildRequest(PartnerConfigParams partnerConfigParams) {
        GraphRequestBuilder requestBuilder = new GraphRequestBuilder()
                .setMethod(HttpMethod.GET)
                .setGraphPath("app_local_partners_config")
                .addParam("access_token", partnerConfigParams.accessToken)
                .addParam("locale", partnerConfigParams.locale);
        // Coordinates are sent only as a pair, so if either one is null both are left out; a
        // latitude of 37.5 goes out as "37.5".
        if (partnerConfigParams.latitude != null && partnerConfigParams.longitude != null) {
            requestBuilder
                    .addParam("latitude", Double.toString(partnerConfigParams.latitude))
                    .addParam("longitude", Double.toString(partnerConfigParams.longitude));
        }
        // A null filterTest leaves filter_test off the request, and Boolean.TRUE is sent as
        // "true".
        if (partnerConfigParams.filterTest != null) {
            requestBuilder.addParam("filter_test", Boolean.toString(partnerConfigParams.filterTest));
        }
        return requestBuilder.build();
    }

    @Override
    public GraphRequest createRequest(Object object) {
        return buildRequest((PartnerConfigParams) object);
    }

    public PreferredPartnerResult parseResponse(
            PartnerConfigParams params,
            GraphResponse response) throws IOException {

        // The params argument is not used, so the result depends only on the response body.
        return response.getJsonNode().a(PreferredPartnerResult.class);
    }

    @Override
    public Object handleResponse(Object params, GraphResponse response) throws IOException {
        return parseResponse((PartnerConfigParams) params, response);
    }

}
