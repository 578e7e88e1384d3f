/* Stand-in for greenrobot EventBus under its obfuscated name: hands on to org.greenrobot.eventbus.EventBus. */
package org.a.a;

import org.greenrobot.eventbus.EventBus;

public final class f {
  private static final f defaultInstance = new f(EventBus.getDefault());

  private final EventBus bus;

  private f(EventBus bus) { this.bus = bus; }

  /** getDefault() */
  public static f a() { return defaultInstance; }

  /** register(subscriber) */
  public void a(Object subscriber) { bus.register(subscriber); }

  /** unregister(subscriber) */
  public void b(Object subscriber) { bus.unregister(subscriber); }

  /** post(event) */
  public void c(Object event) { bus.post(event); }

  /** postSticky(event) */
  public void d(Object event) { bus.postSticky(event); }
}
