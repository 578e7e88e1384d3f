/* Stand-in for the maker's content-event framework (obfuscated name com.facebook.content.a.f): a subscriber for one event class. */
package com.facebook.content.a;

import com.facebook.content.event.ContentEvent;

public abstract class f {
  public abstract Class getEventClass();

  public abstract void onEvent(ContentEvent event);
}
