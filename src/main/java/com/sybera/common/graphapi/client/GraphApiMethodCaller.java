/*
 * Sends requests over OkHttp and hands the parsed replies back to the caller's handler. In
 * execute, the handler first supplies a GraphRequest. Its headers, HTTPS URL and parameters become
 * an OkHttp request, which runs synchronously. Error replies (code 400 or higher) are turned into
 * exceptions. Other replies are parsed, wrapped in a GraphResponse with the request and raw body,
 * and passed back to the same handler with the original argument. The mapper is static and shared
 * by all instances; host, codec and client are fixed per instance.
 */
package com.sybera.common.graphapi.client;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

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

  /**
   * A single static instance parses every response body, across all callers.
   */
  private static final d_2 jsonMapper = new d_2();

  /**
   * Becomes the URL host, always with the https scheme; the path comes from each request.
   */
  private final String host;

  /**
   * Applied to each parsed response node before the node reaches the handler.
   */
  private final y codec;

  private final OkHttpClient httpClient;

  public GraphApiMethodCaller(String host, y codec, OkHttpClient httpClient) {
    this.host = host;
    this.codec = codec;
    this.httpClient = httpClient;
  }

  /**
   * Adds every multimap entry as a query parameter, in multimap order, so a repeated key appears
   * once per value. The cast is needed because QueryParams exposes a raw multimap.
   */
  private static HttpUrl.Builder addQueryParams(
      GraphRequest request,
      HttpUrl.Builder httpUrlBuilder) {
    for (Map.Entry<String, String> param
        : (Collection<Map.Entry<String, String>>) request.getParams().getParams().entries()) {
      httpUrlBuilder.addQueryParameter(param.getKey(), param.getValue());
    }
    return httpUrlBuilder;
  }

  /**
   * Turns the same parameter multimap into a URL-encoded form body; repeated keys give repeated
   * fields, as in the GET path.
   */
  private static FormBody buildFormBody(GraphRequest request) {
    FormBody.Builder builder = new FormBody.Builder();
    for (Map.Entry<String, String> param
        : (Collection<Map.Entry<String, String>>) request.getParams().getParams().entries()) {
      builder.add(param.getKey(), param.getValue());
    }
    return builder.build();
  }

  /**
   * For a body like {"data":[{"id":"1"}]} the mapper gets only {"id":"1"}. An empty or two-item
   * data array, or a body with no data key, is parsed whole. A data value that isn't an array
   * makes getJSONArray throw JSONException.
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
   * Only codes of 400 or more are checked. The body must then be a JSON object, or the JSONObject
   * constructor throws JSONException.
   */
  private static void checkForErrors(String responseBody, int rspCode)
      throws IOException, JSONException {
    if (rspCode >= 400) {
      JSONObject json = new JSONObject(responseBody);
      if (json != null
          && (json = json.optJSONObject("error")) != null) {
        // A body like {"error":{"message":"m","code":190}} with status 400 gives
        // GraphApiException(400, "m", body, 190). optString and optInt yield "" and 0 when those
        // fields are absent.
        throw new GraphApiException(
            rspCode,
            json.optString("message"),
            responseBody,
            json.optInt("code"));
      } else {
        // Reached when an error status comes with a JSON object that has no "error" object inside
        // it.
        throw new IOException("Got invalid response: " + responseBody);
      }
    }
  }

  /**
   * addPathSegments splits the request path on slashes, so "a/b" becomes two segments; query
   * parameters are added later, and only for GET.
   */
  private HttpUrl buildUrl(GraphRequest request) {
    return new HttpUrl.Builder()
        .scheme("https")
        .host(host)
        .addPathSegments(request.getPath())
        .build();
  }


  /**
   * Builds the request described by the handler, executes it synchronously
   * and hands the parsed response back to the handler.
   */
  @Override
  public Object execute(GraphRequestHandler handler, Object arg)
      throws IOException, JSONException {
    // The handler decides method, path, headers and parameters for this argument; the same
    // argument is passed back to handleResponse at the end.
    GraphRequest maybeGraphRequest = handler.createRequest(arg);
    Request.Builder requestBuilder = new Request.Builder();
    requestBuilder.headers(maybeGraphRequest.getHeaders().newBuilder().build());

    HttpUrl url = buildUrl(maybeGraphRequest);

    // GET puts the parameters in the URL and sends no body. POST sends them only as a form body,
    // leaving the URL without a query. The default branch runs only if HttpMethod gains a third
    // constant.
    switch (maybeGraphRequest.getMethod()) {
      case GET:
        url = addQueryParams(maybeGraphRequest, url.newBuilder()).build();
        requestBuilder.get();
        break;
      case POST:
        FormBody formBody = buildFormBody(maybeGraphRequest);
        requestBuilder.post(formBody);
        break;
      default:
        throw new IllegalStateException("ApiMethodCallerImpl doesn't support "
            + maybeGraphRequest.getMethod().name());
    }
    // The URL is set after the switch because the GET branch replaces it with the query-bearing
    // version.
    requestBuilder.url(url);
    Request request = requestBuilder.build();
    a_2.b(logClass, "Sending graphAPI request to: %s", request.url());

    // Blocks the calling thread until the server answers or the call throws IOException.
    Response response = httpClient.newCall(request).execute();

    // The body is read once into a string, so the error check, parsing and GraphResponse all reuse
    // this text.
    String responseBody = response.body().string();
    a_2.b(logClass, "Got graphAPI response: %s", responseBody);
    // Runs before parsing, so an error body never reaches the handler.
    checkForErrors(responseBody, response.code());
    l json = parseJson(responseBody);
    json.a(codec);
    GraphResponse rawResp = new GraphResponse(
        maybeGraphRequest,
        response,
        responseBody,
        json);
    return handler.handleResponse(arg, rawResp);
  }
}
