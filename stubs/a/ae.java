/* Stand-in for OkHttp 3's HttpUrl under its obfuscated name: hands on to a real okhttp3.HttpUrl. */
package a;

import okhttp3.HttpUrl;

public class ae {
  final HttpUrl url;

  ae(HttpUrl url) { this.url = url; }

  /** uri */
  public java.net.URI a() { return url.uri(); }

  /** newBuilder */
  public ad n() { return new ad(url.newBuilder()); }

  @Override public String toString() { return url.toString(); }
}
