/*
 * Stand-in for the maker's analytics2 EventBuilder under its obfuscated name: a() sampled,
 * a(key, value) and addNumber(key, number) put, log()/f() log, e() the params.
 */
package com.facebook.analytics2.logger;

public class bc extends EventBuilder {
  bc(f logger, EventConfig config, boolean sampled) {
    super(logger, config, sampled);
  }

  public boolean a() {
    return isSampled();
  }

  public bc a(String key, Object value) {
    put(key, value);
    return this;
  }

  public bc addNumber(String key, Number value) {
    put(key, value);
    return this;
  }

  public void f() {
    log();
  }

  public com.facebook.l.b.e e() {
    return params;
  }
}
