/*
 * Feeds literal JSON responses through read into the result classes of several GraphQL methods and
 * checks the fields mapped from them: customer, data packs, last mobile payment status, and
 * locations. Keys such as "unknown" and "extra" are included so an unmapped field must not break
 * reading. Each result class unwraps its own top-level key, "viewer" or "customer", into the model
 * the tests inspect.
 */
package com.sybera.customer.graphql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import X.LastMobilePaymentStatusResultWrapper;

import com.fasterxml.jackson.a.d_2;
import com.fasterxml.jackson.a.l;
import com.fasterxml.jackson.databind.y;
import com.google.common.collect.Iterables;
import com.sybera.common.locations.HotspotLocationData;
import com.sybera.common.locations.RetailerLocationData;
import com.sybera.customer.models.XWFDataPackModel;
import internal.LocationDataType;

import java.io.IOException;

import org.junit.Test;

public class GraphQLDeserializersTest {
  /**
   * Returns one value of type read from json. The data pack test relies on it giving null for
   * "{}".
   */
  private static <T> T read(String json, Class<T> type) throws IOException {
    l parser = new d_2().a(json);
    parser.a(new y());
    return parser.a(type);
  }

  @Test
  public void customerIsTheValueUnderTheAnswerKey() throws IOException {
    GetGraphQLCustomerMethod$Result result = read("{\"viewer\":{\"id\":\"42\",\"full_name\":\"Ana\","
        + "\"is_opted_out_from_promotional_sms\":true,\"unknown\":1}}", GetGraphQLCustomerMethod$Result.class);

    // toString prints absent fields as null, as for the mobile number missing from this JSON.
    assertEquals("id: 42, mobile number: null, full name: Ana", result.customerModel.toString());
    assertTrue(result.customerModel.isOptedOutFromPromotionalSMS);
  }

  @Test
  public void dataPacksAreFreeAtZeroPriceAndUnlimitedAtTheMaximumCap() throws IOException {
    GetGraphQLCustomerDataPacksMethod$Result result = read("{\"customer\":{"
        + "\"current_or_next_active_pack\":{\"id\":\"p1\",\"price_paid\":{\"amount\":\"0.00\",\"currency\":\"USD\"},"
        + "\"data_cap_bytes\":9007199254740991,\"state\":\"active\"},"
        + "\"future_data_packs\":[{\"id\":\"p2\",\"price_paid\":{\"amount\":\"0.01\"},\"data_cap_bytes\":9007199254740990}]}}",
        GetGraphQLCustomerDataPacksMethod$Result.class);

    XWFDataPackModel current = result.dataPacksResult.currentOrNextActivePack;
    XWFDataPackModel future = result.dataPacksResult.futureDataPacks.get(0);
    assertEquals("p1", result.dataPacksResult.getCurrentDataPackId());
    assertTrue(current.isFree());
    assertTrue(current.isUnlimited());
    assertFalse(future.isFree());
    assertFalse(future.isUnlimited());
    // An object without a "customer" key yields null rather than an empty result.
    assertNull(read("{}", GetGraphQLCustomerDataPacksMethod$Result.class));
  }

  @Test
  public void lastMobilePaymentStatusIsTheValueUnderTheAnswerKey() throws IOException {
    LastMobilePaymentStatusResultWrapper result = read("{\"customer\":{\"last_mobile_payment_status\":"
        + "{\"payment_status\":\"SUCCESS\",\"sec_since_payment\":30}}}", LastMobilePaymentStatusResultWrapper.class);

    assertEquals("SUCCESS", result.paymentStatusResult.lastMobilePaymentStatus.paymentStatus);
    // sec_since_payment maps to secPassedSincePayment as an integer.
    assertEquals(30, result.paymentStatusResult.lastMobilePaymentStatus.secPassedSincePayment);
  }

  @Test
  public void locationsSplitIntoHotspotsAndRetailers() throws IOException {
    // Read as GetGraphQLLocationsDataMethod$Result, whose locationsResult holds the split lists.
    GetGraphQLLocationsDataMethod$XWFLocationResults result = read("{\"viewer\":{\"hotspot_locations\":["
        + "{\"latitude\":1.5,\"longitude\":2.5,\"ssid\":\"Hub\",\"is_fopi\":true},{\"ssid\":\"Cafe\"}],"
        + "\"retailer_locations\":[{\"company_name\":\"Shop\",\"address_1\":\"Main 1\",\"extra\":0}]}}",
        GetGraphQLLocationsDataMethod$Result.class).locationsResult;

    HotspotLocationData hub = result.hotspotLocations.get(0);
    assertEquals(1.5, hub.latitude, 0);
    // "is_fopi": true makes Hub HOTSPOT_FOPI, while Cafe lacks the key and falls back to plain
    // HOTSPOT.
    assertEquals(LocationDataType.HOTSPOT_FOPI, hub.getLocationDataType());
    assertEquals(LocationDataType.HOTSPOT, result.hotspotLocations.get(1).getLocationDataType());
    // getFopiPredicate(false) keeps only non-FOPI hotspots, so Cafe is the single match.
    assertEquals("Cafe", ((HotspotLocationData) Iterables.getOnlyElement(
        Iterables.filter(result.hotspotLocations, HotspotLocationData.getFopiPredicate(false)))).ssid);
    RetailerLocationData shop = result.retailerLocations.get(0);
    // company_name and address_1 map to businessName and addressLine1.
    assertEquals("Shop", shop.businessName);
    assertEquals("Main 1", shop.addressLine1);
    assertEquals(LocationDataType.RETAILER, shop.getLocationDataType());
  }
}
