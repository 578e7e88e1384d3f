/*
 * Stand-in for the partner server (https://local.sybera.com: its portal pages, /customer/app/...,
 * /app/version/), the Graph API host and the analytics host: one local https server
 * (okhttp's MockWebServer) with its own certificate (server.p12, for the names in the hosts file
 * beside it; clients trust it through truststore.p12), answering from its own state: a phone number
 * gets a PIN, the PIN an access token, the token (at the login-redirect page) a session cookie, and
 * config, venues, balance, notifications, the Wi-Fi certificate and the last location are computed
 * from what it holds for that session; the Graph API's loyalty status and referral invitation from
 * what it holds for the token's number. Uploaded analytics batches are kept in order.
 */
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each request goes through dispatch, which drops the connection without logging it while
 * unreachable is set, and otherwise calls answer. answer logs the request, returns 500 while
 * failing is set, decodes the url-encoded body and routes by exact encoded path under this
 * object's lock. Portal and app paths find the phone through the session cookie, while the loyalty
 * and referral paths find it through the access_token query parameter. The public fields are read
 * at each request, so a test changes them to shape later answers. On a fixed port, start reuses
 * the running server across instances and only swaps its dispatcher.
 */
public class PartnerServer extends Dispatcher {
  public static final String SESSION_COOKIE = "xwf_c_s";
  /** The stand-in partner's host, as the app names a partner with the short name "local". */
  public static final String PARTNER_HOST = "local.sybera.com";

  /** Settings every session's config carries (enable_* flags, intervals, ...). */
  public final Map<String, Object> settings = new LinkedHashMap<>();
  /** Gatekeeper values by name; a name not held is false. */
  public final Map<String, Boolean> gatekeepers = new HashMap<>();
  /** Bytes left on each customer's data pack, by phone number. */
  public final Map<String, Long> bytesLeft = new HashMap<>();
  /** The label of each customer's data pack and when it expires, as the balance shows them, by phone number. */
  public final Map<String, String> packLabels = new HashMap<>();
  public final Map<String, String> expirations = new HashMap<>();
  /** Notifications waiting for each customer, by phone number. */
  public final Map<String, List<JSONObject>> notifications = new HashMap<>();
  /** Days with data use in the current loyalty period, by phone number. */
  public final Map<String, Integer> loyaltyDays = new HashMap<>();
  /** Days with data use that earn a loyalty pack, and the loyalty period's length in days. */
  public int loyaltyRequiredDays = 5;
  public int loyaltyPeriodDays = 30;
  /** What a customer gets for each friend who joins. */
  public String referralBonus = "100 MB";
  /** Where each customer was last seen, as {latitude, longitude}, by phone number. */
  public final Map<String, double[]> lastLocations = new HashMap<>();
  /** The analytics batches uploaded (each the message's JSON), in order. */
  public final BlockingQueue<JSONObject> batches = new LinkedBlockingQueue<>();
  /** Every request, in order; tests read it while the app's requests still arrive. */
  public final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
  public String appVersion = "1.0";
  /** Whether the balance answer tells the home-screen widget to show the balance. */
  public boolean widgetEnabled = true;
  /** While set, every request fails with a server error. */
  public volatile boolean failing;
  /** While set, every connection is closed without an answer, as when the network is down. */
  public volatile boolean unreachable;

  private final Map<String, String> pins = new HashMap<>();
  private final Map<String, String> tokens = new HashMap<>();
  private final Map<String, String> sessions = new HashMap<>();
  /** The language each customer chose on the options page, by phone number. */
  private final Map<String, String> locales = new HashMap<>();
  private final SecureRandom random = new SecureRandom();
  /**
   * Servers on a fixed port stay up for the whole JVM, each answering for the latest PartnerServer.
   * The test host may load this class more than once; the JVM-wide entry lets one copy shut down
   * another's server before it takes the port.
   */
  private static final Map<Integer, MockWebServer> listening = new HashMap<>();
  private MockWebServer server;

  /** Listens for https on localhost at the port given (0: any free one) and returns the port. */
  public int start(int port) throws Exception {
    synchronized (System.getProperties()) {
      String key = "standin.server." + port;
      server = listening.get(port);
      if (server == null || System.getProperties().get(key) != server) {
        Object other = System.getProperties().remove(key);
        if (other != null) {
          other.getClass().getMethod("shutdown").invoke(other);
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = PartnerServer.class.getResourceAsStream("server.p12")) {
          keys.load(in, "standin".toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, "standin".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        server = new MockWebServer();
        server.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        server.useHttps(context.getSocketFactory(), false);
        server.start(InetAddress.getByName("localhost"), port);
        if (port != 0) {
          listening.put(port, server);
          System.getProperties().put(key, server);
        }
      }
      server.setDispatcher(this);
    }
    return server.getPort();
  }

  /** A server on a free port shuts down; one on a fixed port waits for the next PartnerServer. */
  public void stop() throws IOException {
    synchronized (System.getProperties()) {
      if (!listening.containsValue(server)) {
        server.shutdown();
      }
    }
  }

  /** Logs the number in to the Graph API directly and returns its access token. */
  public synchronized String issueToken(String phone) {
    String token = newSecret();
    tokens.put(token, phone);
    return token;
  }

  /** The PIN last sent by SMS to this number, or null. */
  public synchronized String pinFor(String phone) {
    return pins.get(phone);
  }

  /** Logs the number in directly and returns its session cookie. */
  public synchronized String openSession(String phone) {
    byte[] id = new byte[16];
    random.nextBytes(id);
    String session = Base64.getEncoder().encodeToString(id); // Base64, so it ends in "=="
    sessions.put(session, phone);
    return session;
  }

  /** Each connection is closed after its answer, so a stop never waits on a client's idle one. */
  @Override
  public MockResponse dispatch(RecordedRequest request) {
    if (unreachable) {
      return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
    }
    return answer(request).setSocketPolicy(SocketPolicy.DISCONNECT_AT_END);
  }

  private MockResponse answer(RecordedRequest request) {
    synchronized (this) {
      requests.add(request);
    }
    if (failing) {
      return new MockResponse().setResponseCode(500).setBody("{}");
    }
    HttpUrl url = request.getRequestUrl();
    Map<String, String> form = parseForm(request.getBody().readUtf8());
    try {
      synchronized (this) {
        switch (url.encodedPath()) {
          case "/mobile_login":
            return mobileLogin(form);
          case "/app_local_partners_config":
            return json(new JSONObject().put("preferred_partner", new JSONObject()
                .put("id", 1).put("name", "Local partner").put("short_name", "local")
                .put("host", PARTNER_HOST).put("landing_page_uri", "https://" + PARTNER_HOST + "/customer/")));
          case "/":
          case "/customer/":
            return portal(request, "Sybera", "<p>You are logged in as " + sessionPhone(request) + ".</p>"
                + "<a href=\"/customer/balance/\">Balance</a> <a href=\"/customer/options/\">Options</a>"
                + " <a href=\"/customer/logout/\">Log out</a>");
          case "/customer/balance/":
            return portal(request, "Data balance", "<p>" + bytesLeft.getOrDefault(sessionPhone(request), 0L) / (1024 * 1024) + " MB left</p>");
          case "/customer/options/":
            return options(request, url);
          case "/customer/login/":
            return page("Log in", "<form><input name=\"pin\"></form>");
          case "/customer/logout/":
            sessions.remove(session(request));
            return redirect("/customer/login/")
                .addHeader("Set-Cookie", SESSION_COOKIE + "=; Expires=Thu, 01 Jan 1970 00:00:00 GMT; Path=/");
          case "/customer/app/login-redirect/":
            return loginRedirect(url);
          case "/customer/app/virtual_lighthouse/":
            return virtualLighthouse(request);
          case "/customer/app/current-location/":
            return currentLocation(request);
          case "/customer/app/config/":
            return config(request, form);
          case "/customer/app/locations/":
            return json(new JSONObject()
                .put("hotspot_locations_json", resource("hotspots.json"))
                .put("retailer_locations_json", resource("retailers.json")));
          case "/customer/app/balance-notif/":
            return balance(request);
          case "/customer/app/push_notifications/":
            return pushNotifications(request);
          case "/loyalty_program_current_status":
            return loyaltyStatus(url);
          case "/customer_referral":
            return referral(url);
          case "/app/version/":
            return new MockResponse().setBody(appVersion);
          case "/logging_client_events":
            batches.add(new JSONObject(form.get("message")));
            return json(new JSONObject().put("success", true));
          default:
            return new MockResponse().setResponseCode(404);
        }
      }
    } catch (JSONException | IOException e) {
      return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
    }
  }

  private MockResponse mobileLogin(Map<String, String> form) throws JSONException {
    String phone = form.get("customer_mobile_number");
    if (phone == null || phone.isEmpty()) {
      return error(400, "A mobile number is needed", 100);
    }
    String pin = form.get("pin");
    if (pin == null) {
      pins.put(phone, String.valueOf(1000 + random.nextInt(9000)));
      return json(new JSONObject().put("success", true));
    }
    if (!pin.equals(pins.get(phone))) {
      return json(new JSONObject().put("success", false));
    }
    pins.remove(phone);
    return json(new JSONObject().put("success", true).put("access_token", issueToken(phone)));
  }

  /** A token this server issued opens a session for its number, then the landing page. */
  private MockResponse loginRedirect(HttpUrl url) {
    String phone = tokens.get(url.queryParameter("access_token"));
    if (phone == null) {
      return redirect("/customer/login/");
    }
    return redirect("/customer/").addHeader("Set-Cookie", SESSION_COOKIE + "=" + openSession(phone) + "; Path=/");
  }

  /** A portal page for a logged-in customer; without a session the login page. */
  private MockResponse portal(RecordedRequest request, String title, String body) {
    return sessionPhone(request) == null ? redirect("/customer/login/") : page(title, body);
  }

  /** The options page; a chosen language is kept in the locale cookie and, within a session, for the customer. */
  private MockResponse options(RecordedRequest request, HttpUrl url) {
    MockResponse page = page("Options", "<a href=\"?locale=en\">English</a> <a href=\"?locale=hi\">Hindi</a>"
        + " <a href=\"?locale=sw\">Swahili</a>");
    String locale = url.queryParameter("locale");
    String phone = sessionPhone(request);
    if (phone != null && locale != null) {
      locales.put(phone, locale);
    }
    return locale == null ? page : page.addHeader("Set-Cookie", "locale=" + locale + "; Path=/");
  }

  /** The customer's Wi-Fi certificate (PKCS#12), only within a session. */
  private MockResponse virtualLighthouse(RecordedRequest request) throws IOException {
    if (sessionPhone(request) == null) {
      return new MockResponse().setResponseCode(403);
    }
    try (InputStream in = PartnerServer.class.getResourceAsStream("vl.p12")) {
      return new MockResponse().setHeader("Content-Type", "application/x-pkcs12").setBody(new Buffer().readFrom(in));
    }
  }

  private MockResponse currentLocation(RecordedRequest request) throws JSONException {
    double[] location = lastLocations.get(sessionPhone(request));
    JSONObject answer = new JSONObject();
    if (location != null) {
      answer.put("approx_last_location", new JSONObject().put("latitude", location[0]).put("longitude", location[1]));
    }
    return json(answer);
  }

  private MockResponse config(RecordedRequest request, Map<String, String> form) throws JSONException {
    JSONObject config = new JSONObject(settings);
    String gks = form.get("gks");
    if (gks != null) {
      JSONArray results = new JSONArray();
      for (String name : gks.split(",")) {
        results.put(Boolean.TRUE.equals(gatekeepers.get(name)));
      }
      config.put("gk_results", results);
    }
    String phone = sessionPhone(request);
    if (phone != null) {
      config.put("customer_id", Integer.toHexString(phone.hashCode())).put("locale", locales.get(phone));
    }
    return json(config);
  }

  private MockResponse balance(RecordedRequest request) throws JSONException {
    String phone = sessionPhone(request);
    if (phone == null) {
      return error(403, "Not logged in", 1);
    }
    long left = bytesLeft.containsKey(phone) ? bytesLeft.get(phone) : 0;
    return json(new JSONObject().put("title", "Data balance")
        .put("content", (left / (1024 * 1024)) + " MB left").put("bytes_left", left)
        .put("total_bytes", Math.max(left, 1024L * 1024 * 1024)).put("should_update_widget", widgetEnabled)
        .put("data_pack_type_label", packLabels.containsKey(phone) ? packLabels.get(phone) : JSONObject.NULL)
        .put("future_expiration", expirations.containsKey(phone) ? expirations.get(phone) : JSONObject.NULL));
  }

  private MockResponse pushNotifications(RecordedRequest request) throws JSONException {
    String phone = sessionPhone(request);
    if (phone == null) {
      return error(403, "Not logged in", 1);
    }
    List<JSONObject> waiting = notifications.remove(phone);
    return json(new JSONObject().put("title", "Sybera")
        .put("interval_ms", settings.containsKey("push_notif_interval") ? settings.get("push_notif_interval") : 3600000L)
        .put("notifications", new JSONArray(waiting == null ? new ArrayList<>() : waiting)));
  }

  private MockResponse loyaltyStatus(HttpUrl url) throws JSONException {
    String phone = tokens.get(url.queryParameter("access_token"));
    if (phone == null) {
      return error(400, "Invalid access token", 190);
    }
    int days = loyaltyDays.containsKey(phone) ? loyaltyDays.get(phone) : 0;
    long today = System.currentTimeMillis() / 86400000L;
    long lastDay = (today / loyaltyPeriodDays + 1) * loyaltyPeriodDays - 1;
    return json(new JSONObject().put("loyalty_program_current_status", new JSONObject()
        .put("count_of_required_data_usage_days", loyaltyRequiredDays)
        .put("current_count_of_eligible_data_usage_days", days)
        .put("is_eligible_for_a_loyalty_pack", days >= loyaltyRequiredDays)
        .put("has_a_loyalty_pack_pending_in_queue", false)
        .put("has_a_loyalty_pack_that_started_today", false)
        .put("loyalty_period_in_days", loyaltyPeriodDays)
        .put("last_day_in_current_loyalty_period_timestamp", lastDay * 86400L)
        .put("loyalty_data_pack_type", JSONObject.NULL)));
  }

  /** The customer's invitation, keyed by customer id (the one config gives). */
  private MockResponse referral(HttpUrl url) throws JSONException {
    String phone = tokens.get(url.queryParameter("access_token"));
    if (phone == null) {
      return error(400, "Invalid access token", 190);
    }
    String id = Integer.toHexString(phone.hashCode());
    return json(new JSONObject().put(id, new JSONObject().put("id", id).put("mobile_number", phone)
        .put("readable_id", id.toUpperCase())
        .put("referral_text_message", "Join Sybera with my code " + id.toUpperCase())
        .put("referral_self_bonus_size", referralBonus)));
  }

  private String sessionPhone(RecordedRequest request) {
    String session = session(request);
    return session == null ? null : sessions.get(session);
  }

  private static String session(RecordedRequest request) {
    String cookies = request.getHeader("Cookie");
    if (cookies != null) {
      for (String cookie : cookies.split(";")) {
        String[] pair = cookie.trim().split("=", 2);
        if (pair.length == 2 && pair[0].equals(SESSION_COOKIE)) {
          return pair[1];
        }
      }
    }
    return null;
  }

  private String newSecret() {
    return Long.toHexString(random.nextLong() & Long.MAX_VALUE);
  }

  private static Map<String, String> parseForm(String body) {
    Map<String, String> form = new HashMap<>();
    for (String pair : body.split("&")) {
      String[] kv = pair.split("=", 2);
      if (kv.length == 2) {
        form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
      }
    }
    return form;
  }

  private static String resource(String name) throws IOException {
    try (InputStream in = PartnerServer.class.getResourceAsStream(name)) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  private static MockResponse page(String title, String body) {
    return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
        .setBody("<!DOCTYPE html><html><head><title>" + title + "</title></head><body>" + body + "</body></html>");
  }

  private static MockResponse redirect(String path) {
    return new MockResponse().setResponseCode(302).setHeader("Location", path);
  }

  private static MockResponse json(JSONObject body) {
    return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
  }

  private static MockResponse error(int status, String message, int code) throws JSONException {
    return json(new JSONObject().put("error", new JSONObject().put("message", message).put("code", code)))
        .setResponseCode(status);
  }
}
