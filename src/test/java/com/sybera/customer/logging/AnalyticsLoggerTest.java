/*
 * Checks that one logged event reaches PartnerServer's client-event upload with the base
 * parameters the logger adds. The test first stores a customer id in PrefsStore and makes a
 * connected LTE mobile network the shadow ConnectivityManager's active network. It then builds an
 * AnalyticsLogger from the object returned by bc.get and logs an event with one metadata entry.
 * Finally it reads the uploaded event back and compares each extra field with the state it set up.
 */
package com.sybera.customer.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.facebook.f.bc;
import com.sybera.common.AppModule;
import com.sybera.common.PrefsStore;
import com.sybera.customer.CustomerAppConfig;
import com.sybera.customer.Uploads;
import com.sybera.customer.state.CustomerStateManager;

import java.util.Collections;

import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import standin.PartnerServer;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsLoggerTest {
  @Test
  public void eventCarriesBaseParamsAndIsUploaded() throws Exception {
    PartnerServer server = new PartnerServer();
    // The server is started before anything is logged, so the upload has somewhere to land.
    server.start(443);
    Application app = RuntimeEnvironment.getApplication();
    PrefsStore.putString(app, "customer_id", "c42");
    NetworkInfo lte = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED);
    // The type and subtype names are set by reflection because the connectivity_type check below
    // expects MOBILE_LTE_CONNECTED, which combines these two names with the CONNECTED state.
    ReflectionHelpers.setField(lte, "mTypeName", "MOBILE");
    ReflectionHelpers.setField(lte, "mSubtypeName", "LTE");
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(lte);
    bc injector = bc.get(app);
    AnalyticsLogger logger = new AnalyticsLogger(
        injector, CustomerAppConfig.getFromProvider(injector), AppModule.getAnalyticsLogger(injector));

    // log() only sends the event. Nothing is asserted until awaitEvents below has waited for the
    // upload to arrive.
    logger.createEventWithMetadata(app, "locale_changed", Collections.singletonMap("exp_name", "x")).log();

    JSONObject event = Uploads.awaitEvents(server, "locale_changed").get("locale_changed");
    // The raw request is looked up separately because only it carries the User-Agent header.
    // findFirst().get() throws if no request hit that path.
    RecordedRequest upload = server.requests.stream().filter(r -> r.getPath().equals("/logging_client_events")).findFirst().get();
    assertTrue(upload.getHeader("User-Agent").startsWith("okhttp3 [FBAN/com.sybera.customer; FBAV/"));
    // The uploaded event is expected under the name xwf_customer_app_flow, while its own name,
    // locale_changed, appears in extra as xwf_event.
    assertEquals("xwf_customer_app_flow", event.getString("name"));
    JSONObject extra = event.getJSONObject("extra");
    assertEquals("locale_changed", extra.getString("xwf_event"));
    assertEquals("c42", extra.getString("customer_id"));
    assertEquals("MOBILE_LTE_CONNECTED", extra.getString("connectivity_type"));
    // The one-entry metadata map is expected as a serialized JSON string, not as a nested object.
    assertEquals("{\"exp_name\":\"x\"}", extra.getString("meta_data_json"));
    assertTrue(extra.getBoolean("is_application_foregrounded"));
    // customer_state is compared with whatever the state manager reports at this moment, so the
    // test does not depend on any particular state.
    assertEquals(CustomerStateManager.resolve(injector).getCustomerState().toString(), extra.getString("customer_state"));
    server.stop();
  }
}
