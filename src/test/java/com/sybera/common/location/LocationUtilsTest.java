/*
 * Stores venue lists as JSON strings under two PrefsStore keys and checks that LocationUtils turns
 * them into HotspotLocation and RetailerLocation objects. Loading returns null when the key is
 * missing or the JSON does not yield venues. prioritize must keep the venues nearest a given
 * point. venue builds one JSON object with id, name v plus id, the given latitude, longitude 0 and
 * address street plus id, followed by any extra fields exactly as given.
 */
package com.sybera.common.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.sybera.common.PrefsStore;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationUtilsTest {
  private final Context context = RuntimeEnvironment.getApplication();

  private static String venue(long id, double latitude, String extra) {
    return "{\"id\":" + id + ",\"name\":\"v" + id + "\",\"latitude\":" + latitude
        + ",\"longitude\":0,\"address\":\"street " + id + "\"" + extra + "}";
  }

  @Test
  public void loadsStoredVenuesFromPrefs() {
    // Before anything is stored, the loader returns null, not an empty list.
    assertNull(LocationUtils.loadHotspotLocations(context));
    PrefsStore.putString(context, "hotspot_locations_json", "[" + venue(1, 0.1, "") + "]");
    // The extra text must start with a comma because it is spliced in right after the address
    // field.
    PrefsStore.putString(context, "retailer_locations_json", "[" + venue(2, 0.2, "")
        + "," + venue(3, 0.3, ",\"company_name\":\"Shop\",\"address_1\":\"Main 1\",\"city\":\"Lagos\"") + "]");

    HotspotLocation hotspot = (HotspotLocation) LocationUtils.loadHotspotLocations(context).get(0);
    assertEquals(LocationType.HOTSPOT, hotspot.getType());
    assertEquals("v1", hotspot.name);
    assertEquals(0.1, hotspot.latitude, 0);

    List retailers = LocationUtils.loadRetailerLocations(context);
    RetailerLocation plain = (RetailerLocation) retailers.get(0);
    RetailerLocation shop = (RetailerLocation) retailers.get(1);
    assertEquals(LocationType.RETAILER, plain.getType());
    // Without their own keys, company and first address line fall back to name and address.
    assertEquals("v2", plain.companyName);
    assertEquals("street 2", plain.address1);
    assertEquals("Shop", shop.companyName);
    assertEquals("Main 1", shop.address1);
    assertEquals("Lagos", shop.city);
  }

  @Test
  public void malformedStoredJsonLoadsNothing() {
    PrefsStore.putString(context, "hotspot_locations_json", "[{\"name\":\"no coordinates\"}]");
    // One entry without coordinates makes the whole load return null; the entry is not simply
    // skipped.
    assertNull(LocationUtils.loadHotspotLocations(context));
  }

  @Test
  public void prioritizeKeepsTheNearest() throws Exception {
    // All venues sit at longitude 0, so distance from the origin follows latitude alone. Latitudes
    // 0.01 (id 2) and 0.02 (id 4) are nearest, and 0.5 and 0.9 are dropped when N is 2.
    PrefsStore.putString(context, "hotspot_locations_json", "[" + venue(1, 0.5, "") + ","
        + venue(2, 0.01, "") + "," + venue(3, 0.9, "") + "," + venue(4, 0.02, "") + "]");
    List all = LocationUtils.loadHotspotLocations(context);

    // Ids are collected into a set because the order of the kept venues is not checked.
    Set<Long> ids = new HashSet<>();
    for (Object venue : LocationUtils.prioritize(all, 0, 0, 2)) {
      ids.add(((VenueLocation) venue).id);
    }
    assertEquals(Set.of(2L, 4L), ids);
    // A list no longer than N comes back as it is.
    assertSame(all, LocationUtils.prioritize(all, 0, 0, 4));
  }
}
