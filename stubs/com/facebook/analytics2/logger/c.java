/*
 * Stand-in for the maker's analytics2 EventConfig under its obfuscated name. The flags and the
 * event type are kept as given; this stand-in logs every event alike.
 */
package com.facebook.analytics2.logger;

public class c extends EventConfig {
  final boolean flag;
  final bf type;
  final boolean extraFlag;

  c(String module, String name, boolean flag, bf type, boolean extraFlag) {
    super(module, name);
    this.flag = flag;
    this.type = type;
    this.extraFlag = extraFlag;
  }

  public static c a(String module, String name, boolean flag) {
    return new c(module, name, flag, bf.CLIENT_EVENT, false);
  }

  public static c a(String module, String name, boolean flag, bf type, boolean extraFlag) {
    return new c(module, name, flag, type, extraFlag);
  }
}
