/* Stand-in for the maker's analytics2 EventConfig: the module and name an event is logged under. */
package com.facebook.analytics2.logger;

public class EventConfig {
  final String module;
  final String name;

  EventConfig(String module, String name) {
    this.module = module;
    this.name = name;
  }

  public static EventConfig create(String module, String name) {
    return new EventConfig(module, name);
  }
}
