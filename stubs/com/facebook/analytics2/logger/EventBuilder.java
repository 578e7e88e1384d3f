/*
 * Stand-in for the maker's analytics2 EventBuilder: collects an event's params; log() hands a
 * sampled event, once, to its logger's next batch. An unsampled event is never logged.
 */
package com.facebook.analytics2.logger;

import org.json.JSONException;
import org.json.JSONObject;

public class EventBuilder {
  private final f logger;
  private final EventConfig config;
  private final boolean sampled;
  private final long time = System.currentTimeMillis();
  final com.facebook.l.b.e params = new com.facebook.l.b.e();
  private boolean logged;

  EventBuilder(f logger, EventConfig config, boolean sampled) {
    this.logger = logger;
    this.config = config;
    this.sampled = sampled;
  }

  public boolean isSampled() {
    return sampled;
  }

  public EventBuilder put(String key, Object value) {
    params.a(key, value);
    return this;
  }

  public void log() {
    if (sampled && !logged) {
      logged = true;
      logger.enqueue(this);
    }
  }

  JSONObject toJson() throws JSONException {
    JSONObject extra = new JSONObject();
    for (int i = 0; i < params.m(); i++) {
      extra.put(params.b(i), JSONObject.wrap(params.c(i)));
    }
    return new JSONObject()
        .put("module", JSONObject.wrap(config.module))
        .put("name", config.name)
        .put("time", time)
        .put("extra", extra);
  }
}
