/*
 * Runs GraphApiMethodCaller against an HTTPS MockWebServer and checks both what each method sends
 * and how the response becomes a result or an exception. setUp makes a self-signed certificate for
 * localhost and serves with it. The caller gets an OkHttpClient that trusts only that certificate
 * and moves every request to the server's port. Responses are queued before each call and served
 * in order, and takeRequest returns what the caller sent. One test uses no server and instead
 * round-trips PartnerConfig JSON through the serializer and deserializer.
 */
package com.sybera.common.graphapi.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fasterxml.jackson.databind.y;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.sybera.common.graphapi.GetPartnerConfigMethod;
import com.sybera.common.graphapi.GetPartnerConfigMethod_PartnerConfigDeserializer;
import com.sybera.common.graphapi.GetPartnerConfigMethod_PartnerConfigSerializer;
import com.sybera.common.graphapi.MobileLoginMethod;
import com.sybera.common.graphapi.MobileLoginParams;
import com.sybera.common.graphapi.PartnerConfig;
import com.sybera.common.graphapi.PartnerConfigParams;
import com.sybera.common.graphapi.PreferredPartnerResult;
import com.sybera.common.graphapi.UserLoginResult;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GraphApiMethodCallerTest {
  private final MockWebServer server = new MockWebServer();
  private GraphApiMethodCaller caller;

  @Before
  public void setUp() throws IOException {
    // The subject alternative name must match the host the caller dials, localhost, or hostname
    // verification fails the handshake.
    HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("localhost").build();
    // The false argument turns off proxy tunnelling, so connections are served as plain HTTPS.
    server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
    server.start();
    // The client trusts only this certificate rather than the platform roots, which lets the
    // handshake with the self-signed server succeed.
    HandshakeCertificates trusted = new HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate()).build();
    // The port is known only after start(), so the client has to be built afterwards.
    int port = server.getPort();
    OkHttpClient client = new OkHttpClient.Builder()
        .sslSocketFactory(trusted.sslSocketFactory(), trusted.trustManager())
        // The caller dials https://<host>/ on the default port: send it to the server's port.
        .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
            .url(chain.request().url().newBuilder().port(port).build()).build()))
        .build();
    caller = new GraphApiMethodCaller("localhost", new y(), client);
  }

  @After
  public void tearDown() throws IOException {
    // Frees the server's socket after each test.
    server.shutdown();
  }

  @Test
  public void getSendsQueryAndUnwrapsSingleDataResult() throws Exception {
    // The body wraps one result in a data array, which the caller must unwrap into a single
    // PreferredPartnerResult.
    server.enqueue(new MockResponse().setBody("{\"data\":[{\"detection_method\":1,"
        + "\"preferred_partner\":{\"id\":7,\"name\":\"Acme\",\"supported_locales\":[\"en\"],\"logo\":\"x\"}}]}"));
    PartnerConfigParams params = new PartnerConfigParams();
    params.accessToken = "T";
    params.locale = "en_US";
    params.filterTest = true;

    PreferredPartnerResult result = (PreferredPartnerResult) caller.execute(new GetPartnerConfigMethod(), params);

    assertEquals(7, result.a.a);
    assertEquals("Acme", result.a.b);
    assertEquals("en", result.a.j.get(0));
    RecordedRequest request = server.takeRequest();
    assertEquals("GET", request.getMethod());
    assertEquals("/app_local_partners_config", request.getRequestUrl().encodedPath());
    // For GET the parameters travel in the query string. latitude was never set, so it must be
    // absent rather than present and empty, where queryParameter would return an empty string.
    assertEquals("T", request.getRequestUrl().queryParameter("access_token"));
    assertEquals("true", request.getRequestUrl().queryParameter("filter_test"));
    assertEquals(null, request.getRequestUrl().queryParameter("latitude"));
  }

  /**
   * Uses a fixed token, partner id and phone. A null pin must leave the pin field out of the form,
   * which the POST test checks.
   */
  private static MobileLoginParams login(String pin) {
    MobileLoginParams params = new MobileLoginParams();
    params.accessToken = "T";
    params.partnerId = 7;
    params.phone = "5551234";
    params.pin = pin;
    return params;
  }

  @Test
  @SuppressWarnings("unchecked")
  public void partnerConfigIsWrittenBackUnderTheKeysItIsReadFrom() throws Exception {
    // Key order and null-valued keys are part of the expected output. The serializer must
    // therefore write every key the deserializer reads, in this order, nulls included.
    String json = "{\"id\":7,\"name\":\"Acme\",\"short_name\":\"acme\",\"host\":\"acme.sybera.com\","
        + "\"graph_api_uri\":\"https://graph.sybera.com/\",\"landing_page_uri\":null,\"legal_terms_uri\":null,"
        + "\"is_tokenized\":true,\"country_code\":\"NG\",\"supported_locales\":[\"en\"]}";
    // The raw Class cast sidesteps addDeserializer's generic type check. That unchecked use is why
    // the method carries SuppressWarnings.
    SimpleModule module = new SimpleModule()
        .addSerializer(PartnerConfig.class, new GetPartnerConfigMethod_PartnerConfigSerializer())
        .addDeserializer((Class) PartnerConfig.class, new GetPartnerConfigMethod_PartnerConfigDeserializer());
    ObjectMapper mapper = new ObjectMapper().registerModule(module);
    assertEquals(json, mapper.writeValueAsString(mapper.readValue(json, PartnerConfig.class)));
  }

  @Test
  public void postSendsFormAndReadsLoginResult() throws Exception {
    server.enqueue(new MockResponse().setBody("{\"success\":true,\"access_token\":\"U\",\"pin_length\":4}"));
    // The constructor argument names the form field that carries the phone number, as the
    // assertion on the body shows.
    UserLoginResult result = (UserLoginResult) caller.execute(new MobileLoginMethod("customer_mobile_number"), login(null));

    assertTrue(result.a);
    assertEquals("U", result.b);
    RecordedRequest request = server.takeRequest();
    assertEquals("POST", request.getMethod());
    String form = request.getBody().readUtf8();
    // The form is also the assertion message, so a failure prints the whole body.
    assertTrue(form, form.contains("customer_mobile_number=5551234") && form.contains("partner_id=7"));
    assertFalse(form, form.contains("pin="));
  }

  @Test
  public void errorStatusRaisesGraphApiExceptionOrIOException() throws Exception {
    // The two calls below get these two responses in order. The first is a 400 whose body has an
    // error object; the second is a 500 with an empty object.
    server.enqueue(new MockResponse().setResponseCode(400)
        .setBody("{\"error\":{\"message\":\"Invalid PIN\",\"code\":34100}}"));
    server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
    // A body with error.message and error.code becomes a GraphApiException carrying both values.
    try {
      caller.execute(new MobileLoginMethod("customer_mobile_number"), login("1234"));
      fail();
    } catch (GraphApiException e) {
      assertEquals("Invalid PIN", e.getErrorMessage());
      assertEquals(34100, e.getErrorCode());
    }
    // An error status whose body has no error object gives an IOException that quotes the body,
    // not a GraphApiException.
    try {
      caller.execute(new MobileLoginMethod("customer_mobile_number"), login("1234"));
      fail();
    } catch (GraphApiException e) {
      fail();
    } catch (IOException e) {
      assertEquals("Got invalid response: {}", e.getMessage());
    }
  }
}
