/*
 * Implements both halves of a Graph API handler: createRequest builds a GET of the path that
 * carries the token, and handleResponse converts the answer's JSON into resultType. It keeps no
 * per-call state, so one query object can be reused.
 */
package shared;

import com.sybera.common.graphapi.client.GraphRequest;
import com.sybera.common.graphapi.client.GraphRequestBuilder;
import com.sybera.common.graphapi.client.GraphRequestHandler;
import com.sybera.common.graphapi.client.GraphResponse;
import com.sybera.common.graphapi.client.HttpMethod;

import java.io.IOException;

/**
 * A Graph API read for the customer: a GET of the graph path with the customer's access token
 * (the argument), its answer read as the result type.
 */
public class GraphQuery implements GraphRequestHandler {
    private final String graphPath;
    private final Class resultType;

    public GraphQuery(String graphPath, Class resultType) {
        this.graphPath = graphPath;
        this.resultType = resultType;
    }

    @Override
    public GraphRequest createRequest(Object accessToken) {
        return new GraphRequestBuilder()
                .setMethod(HttpMethod.GET)
                .setGraphPath(graphPath)
                .addParam("access_token", (String) accessToken)
                .build();
    }

    @Override
    public Object handleResponse(Object accessToken, GraphResponse response) throws IOException {
        return response.getJsonNode().a(resultType);
    }
}
