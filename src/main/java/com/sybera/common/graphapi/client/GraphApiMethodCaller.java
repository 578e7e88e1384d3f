package com.sybera.common.graphapi.client;

import a.ad;
import a.ae;
import a.ak;
import a.ao;
import a.ap;
import a.at;
import a.x;

import com.facebook.b.a.a_2;
import com.fasterxml.jackson.a.d_2;
import com.fasterxml.jackson.a.l;
import com.fasterxml.jackson.databind.y;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GraphApiMethodCaller is a light-weight utility class that assists clients
 * in setting up parameters and other headers automatically
 */
public class GraphApiMethodCaller implements GraphApiCaller {
  private static final Class<?> logClass = GraphApiMethodCaller.class;

  private static final d_2 jsonMapper = new d_2();

  private final String host;

  private final y codec;

  private final ak httpClient;

  /**
   * Every request goes over https to this host; only the path and params vary per request.
   */
  public GraphApiMethodCaller(String host, y codec, ak httpClient) {
    this.host = host;
    this.codec = codec;
    this.httpClient = httpClient;
  }

  /**
   * Appends every request param entry in iteration order; execute uses this only for GET, while
   * POST sends the same entries through buildFormBody.
   */
  private static ad addQueryParams(
      GraphRequest request,
      ad httpUrlBuilder) {
    for (Map.Entry<String, String> param
        : (Collection<Map.Entry<String, String>>) request.getParams().getParams().i()) {
      httpUrlBuilder.a(param.getKey(), param.getValue());
    }
    return httpUrlBuilder;
  }

  private static a.y buildFormBody(GraphRequest request) {
    x builder = new x();
    for (Map.Entry<String, String> param
        : (Collection<Map.Entry<String, String>>) request.getParams().getParams().i()) {
      builder.a(param.getKey(), param.getValue());
    }
    return builder.a();
  }

  /**
   * A body like {"data":[{...}]} parses to the inner object alone; no data key, or an empty or
   * multi-element array, parses the whole body. A data value that is not an array makes
   * getJSONArray throw JSONException.
   */
  private static l parseJson(String responseBody) throws JSONException {
    JSONObject json = new JSONObject(responseBody);
    // A "data" array holding a single result is unwrapped to that result
    if (json.has("data")) {
      JSONArray results = json.getJSONArray("data");
      if (results.length() == 1) {
        return jsonMapper.a(results.get(0).toString());
      }
    }
    return jsonMapper.a(responseBody);
  }

  /**
   * Statuses below 400 pass through untouched. An error body holding an "error" object becomes
   * GraphApiException with its message and code (0 when absent); any other JSON body becomes
   * IOException. A non-JSON body throws JSONException from the JSONObject constructor.
   */
  private static void checkForErrors(String responseBody, int rspCode)
      throws IOException, JSONException {
    if (rspCode >= 400) {
      JSONObject json = new JSONObject(responseBody);
      if (json != null
          && (json = json.optJSONObject("error")) != null) {
        throw new GraphApiException(
            rspCode,
            json.optString("message"),
            responseBody,
            json.optInt("code"));
      } else {
        throw new IOException("Got invalid response: " + responseBody);
      }
    }
  }

  private ae buildUrl(GraphRequest request) {
    return new ad()
        .a("https")
        .d(host)
        .e(request.getPath())
        .c();
  }


  /**
   * Builds the request described by the handler, executes it synchronously
   * and hands the parsed response back to the handler.
   */
  @Override
  public Object execute(GraphRequestHandler handler, Object arg)
      throws IOException, JSONException {
    // The handler alone decides method, path, headers and params for this argument.
    GraphRequest maybeGraphRequest = handler.createRequest(arg);
    ao requestBuilder = new ao();
    requestBuilder.a(maybeGraphRequest.getHeaders().b().a());

    ae url = buildUrl(maybeGraphRequest);

    // A null method throws NullPointerException here; any method other than GET or POST fails
    // before anything is sent.
    switch (maybeGraphRequest.getMethod()) {
      case GET:
        // GET rebuilds the URL so the params travel in the query string.
        url = addQueryParams(maybeGraphRequest, url.n()).c();
        requestBuilder.a();
        break;
      case POST:
        a.y formBody = buildFormBody(maybeGraphRequest);
        requestBuilder.a(formBody);
        break;
      default:
        throw new IllegalStateException("ApiMethodCallerImpl doesn't support "
            + maybeGraphRequest.getMethod().name());
    }
    // Set after the switch because the GET branch replaces url.
    requestBuilder.a(url);
    ap request = requestBuilder.b();
    a_2.b(logClass, "Sending graphAPI request to: %s", request.a());

    at response = httpClient.a(request).a();

    String responseBody = response.g().e();
    a_2.b(logClass, "Got graphAPI response: %s", responseBody);
    // Runs before parsing, so an error status never reaches the handler as a normal response.
    checkForErrors(responseBody, response.b());
    l json = parseJson(responseBody);
    json.a(codec);
    GraphResponse rawResp = new GraphResponse(
        maybeGraphRequest,
        response,
        responseBody,
        json);
    // The handler gets back the same argument it built the request from.
    return handler.handleResponse(arg, rawResp);
  }
}
