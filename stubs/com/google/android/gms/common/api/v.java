/* Stand-in for Google Play services' PendingResult under its obfuscated name: a() = await(). */
package com.google.android.gms.common.api;

public abstract class v<R> {
  public abstract R a();
}
