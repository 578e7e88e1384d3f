/* Stand-in for OkHttp 3's Request under its obfuscated name: hands on to a real okhttp3.Request. */
package a;

import okhttp3.Request;

public class ap {
  final Request request;

  ap(Request request) { this.request = request; }

  /** url */
  public ae a() { return new ae(request.url()); }
}
