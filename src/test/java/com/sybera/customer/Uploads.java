/*
 * Reads the analytics batches a PartnerServer has collected. nextBatch takes one from the server's
 * queue, waiting up to ten seconds. awaitEvents keeps pulling batches into a map keyed by each
 * event's xwf_event until a condition on that map holds. Because of the keying, a later event with
 * the same name replaces an earlier one.
 */
package com.sybera.customer;

import static org.junit.Assert.assertNotNull;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.PartnerServer;

/** The analytics batches the app uploads to the stand-in (its analytics host). */
public final class Uploads {
  private Uploads() {}

  /** The events of the next batch the server receives. */
  public static JSONArray nextBatch(PartnerServer server) throws Exception {
    JSONObject batch = server.batches.poll(10, TimeUnit.SECONDS);
    // A null poll means ten seconds passed with no batch, and failing here keeps awaitEvents from
    // looping forever.
    assertNotNull(batch);
    return batch.getJSONArray("data");
  }

  /** The events uploaded next, by their xwf_event (the last of each), once done holds. */
  public static Map<String, JSONObject> awaitEvents(PartnerServer server, Predicate<Map<String, JSONObject>> done)
      throws Exception {
    Map<String, JSONObject> events = new HashMap<>();
    // The condition is tested before the first poll, so one already true on an empty map returns
    // without reading any batch.
    while (!done.test(events)) {
      JSONArray batch = nextBatch(server);
      for (int i = 0; i < batch.length(); i++) {
        events.put(batch.getJSONObject(i).getJSONObject("extra").optString("xwf_event"), batch.getJSONObject(i));
      }
    }
    return events;
  }

  /**
   * Done once every given name has appeared at least once across the batches read so far.
   */
  public static Map<String, JSONObject> awaitEvents(PartnerServer server, String... names) throws Exception {
    return awaitEvents(server, events -> events.keySet().containsAll(Arrays.asList(names)));
  }
}
