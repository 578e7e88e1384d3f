/*
 * Client for the customer app endpoints on the stored partner host. requestJson builds the URL
 * from that host, the path and the current locale, then adds the saved session cookie and user
 * agent. It runs the call through OkHttp and parses the body as a JSONObject, returning null when
 * no partner is set, the status is unsuccessful or any step throws. Each public getter maps that
 * JSON into LocationLists, Location, BalanceNotification or PushNotifications, returning null on
 * missing or unparsable data.
 */
package com.sybera.customer.api;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import android.content.Context;
import android.location.Location;

import com.sybera.common.AppModule;
import com.sybera.common.HttpMethod;
import com.sybera.common.InjectionKeys;
import com.sybera.common.LocaleManager;
import com.sybera.common.PartnerUriUtil;
import com.sybera.common.PrefsStore;
import com.sybera.common.SystemUtil;
import com.sybera.customer.CustomerInjectionKeys;
import com.facebook.b.a.a_2;
import com.facebook.f.am;
import com.facebook.f.bc;
import com.facebook.f.bk;
import com.facebook.f.bl;
import com.facebook.f.bx;
import com.facebook.g.f;
import com.google.common.base.Strings;

import java.util.ArrayList;

import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class CustomerApi
{
  /**
   * Tag used for log calls and soft error reports.
   */
  private static final Class logTag = CustomerApi.class;
  private static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
  private static volatile CustomerApi instance = null;
  private Context context;
  private OkHttpClient httpClient;
  /**
   * Injector-backed holder used to look up the LocaleManager on each request.
   */
  private bk client;

  public CustomerApi(bl injector, Context applicationContext, OkHttpClient httpClient)
  {
    this.client = new bk(0,injector);
    this.context = applicationContext;
    this.httpClient = httpClient;
  }
  
  /**
   * Double-checked lazy creation. The instance is built only when bx.a returns non-null, otherwise
   * this may return null. scope.a() runs even if the constructor throws.
   */
  public static final CustomerApi getInstance(bl injector) {
	    if (instance == null)
	      synchronized (CustomerApi.class) {
	        bx scope = bx.a(instance, injector);
	        if (scope != null)
	          try {
				bl scopedInjector = injector.d();
				instance = new CustomerApi(scopedInjector, am.g(scopedInjector), AppModule.getHttpClient(scopedInjector)); 
	          }
	          finally
	          {
	            scope.a();
	          }
	      }
	    return instance;
	  }

  /**
   * Resolves the instance through the injection key rather than the static singleton field.
   */
  public static final CustomerApi obtain(bl injector)
  {
    return (CustomerApi)f.a(CustomerInjectionKeys.customerApiKey, injector);
  }

  /**
   * Value saved in preferences; when it is null, no cookie header is sent.
   */
  public String getSessionCookie() {
    return PrefsStore.getString(this.context, PrefsStore.KEY_SESSION_COOKIE);
  }

  protected JSONObject getJson(String path) {
    return requestJson(path, HttpMethod.GET, null);
  }

  protected JSONObject requestJson(String path, HttpMethod method, RequestBody body) {
    String partner = PrefsStore.getString(this.context, PrefsStore.KEY_PARTNER_HOST);
    // Without a partner host no URL can be built, so no request is made.
    if (Strings.isNullOrEmpty(partner)) {
      a_2.c(logTag, "Partner not defined, not fetching.");
      return null;
    }
    String locale = ((LocaleManager)bc.a(InjectionKeys.localeManagerKey, this.client)).getLocale();
    // The query is "locale=" plus the value only when the locale is non-empty, e.g. "en_US" gives
    // locale=en_US; otherwise no query is passed.
    String uriString = PartnerUriUtil.buildUri(partner, path, !Strings.isNullOrEmpty(locale) ? "locale=" + locale : null).toString();
    Request.Builder requestBuilder = new Request.Builder().url(uriString).method(method.name(), body);
    String sessionCookie = getSessionCookie();
    if (sessionCookie != null) {
      // The stored session value is sent as the cookie xwf_c_s.
      requestBuilder.addHeader("cookie", "xwf_c_s=" + sessionCookie);
    }
    // header() replaces any existing User-Agent, while addHeader above appends.
    requestBuilder.header("User-Agent", SystemUtil.getUserAgent(this.context));

    Response response = null;
    JSONObject result = null;
    try {
      response = this.httpClient.newCall(requestBuilder.build()).execute();
      // A non-2xx response is logged, and result stays null without the body being read.
      if (!response.isSuccessful()) {
        a_2.a(logTag, "%s - request failed", new Object[] { path });
      }
      else {
        String responseString = response.body().string();
        a_2.b(logTag, "%s - response %s", path, responseString);
        result = new JSONObject(responseString);
      }
    }
    catch (Exception e) {
      // Network errors, IO failures and JSON parse errors all land here; they are reported as soft
      // errors, and the method returns null.
      a_2.c(logTag, e, "%s - error parsing response", new Object[] { path });
      SystemUtil.reportSoftError(logTag, e);
    }
    finally {
      if (response != null) {
        // The body is closed on both the success and failure paths so the connection is released.
        response.body().close();
      }
    }
    return result;
  }

  private static String nullIfJsonNull(String jsonValue)
  {
    // optString gives a JSON null as the text "null".
    return "null".equals(jsonValue) ? null : jsonValue;
  }

  public LocationLists getLocations()
  {
    JSONObject response = getJson("/customer/app/locations/");
    // Both lists stay as raw JSON text; a missing key or a JSON null gives null.
    return response != null ? new LocationLists(nullIfJsonNull(response.optString("hotspot_locations_json", null)), nullIfJsonNull(response.optString("retailer_locations_json", null))) : null;
  }

  public Location getCurrentLocation()
  {
    JSONObject json = getJson("/customer/app/current-location/");
    if (json == null) {
      a_2.e(logTag, "getCurrentApproxLocation: server returned null json object!");
      return null;
    }
    try {
      // getJSONObject throws when the key is absent, which the catch below reports.
      JSONObject locationJson = json.getJSONObject("approx_last_location");
      double latitude = locationJson.optDouble("latitude");
      double longitude = locationJson.optDouble("longitude");
      // A coordinate of exactly 0.0 on either axis counts as no location, e.g. latitude 0.0 with
      // longitude 10.0 returns null.
      if ((latitude != 0.0D) && (longitude != 0.0D)) {
        Location location = new Location("XWF");
        location.setLongitude(longitude);
        location.setLatitude(latitude);
        return location;
      }
    }
    catch (JSONException e) {
      SystemUtil.reportSoftError(logTag, e);
    }
    return null;
  }

  public BalanceNotification getBalanceNotification()
  {
    JSONObject json = getJson("/customer/app/balance-notif/");
    if (json == null) {
      return null;
    }

    try {
      // title and content are required, and a missing one discards the whole result; the other
      // fields fall back to 0, false or null.
      return new BalanceNotification(json.getString("title"), json.getString("content"), json.optInt("bytes_left"), json.optInt("total_bytes"), nullIfJsonNull(json.optString("future_expiration")), nullIfJsonNull(json.optString("data_pack_type_label")), json.optBoolean("should_update_widget"));
    }
    catch (Exception e) {
      a_2.c(logTag, "Customer balance - error parsing JSON response", e);
      SystemUtil.reportSoftError(logTag, e);
    }
    return null;
  }

  public PushNotifications getPushNotifications()
  {
    // POST with an empty JSON body.
    JSONObject json = requestJson("/customer/app/push_notifications/", HttpMethod.POST, RequestBody.create(jsonMediaType, ""));
    if (json == null) {
      return null;
    }

    try {
      JSONArray notificationArray = json.optJSONArray("notifications");
      ArrayList notifications = new ArrayList(notificationArray.length());
      for (int i = 0; i < notificationArray.length(); i++) {
        // This inner catch drops only the malformed entry, so the remaining notifications still
        // load.
        try {
          JSONObject notification = notificationArray.getJSONObject(i);
          // Each entry needs type, title, subtext and url; sentTime and ttl are optional and
          // become Optional.absent() when missing.
          notifications.add(new com.sybera.customer.notification.UrlNotification(2, notification.getString("type"), notification.getString("title"), notification.getString("subtext"), notification.getString("url"), notification.has("sentTime") ? com.google.common.base.Optional.of(Integer.valueOf(notification.getInt("sentTime"))) : com.google.common.base.Optional.absent(), notification.has("ttl") ? com.google.common.base.Optional.of(Integer.valueOf(notification.getInt("ttl"))) : com.google.common.base.Optional.absent(), com.google.common.base.Optional.absent()));
        }
        catch (JSONException e)
        {
          a_2.c(logTag, "Push Notifications - error parsing JSON notification", e);
          SystemUtil.reportSoftError(logTag, e);
        }
      }
      // A missing top-level title or interval_ms discards the whole result.
      return new PushNotifications(json.getString("title"), Long.valueOf(json.getLong("interval_ms")), notifications);
    } catch (Exception e) {
      a_2.c(logTag, "Push Notifications - error parsing JSON response", e);
      SystemUtil.reportSoftError(logTag, e);
    }
    return null;
  }
}
