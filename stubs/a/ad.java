/* Stand-in for OkHttp 3's HttpUrl.Builder under its obfuscated name: hands on to a real okhttp3.HttpUrl.Builder. */
package a;

import okhttp3.HttpUrl;

public class ad {
  private final HttpUrl.Builder builder;

  public ad() { this(new HttpUrl.Builder()); }

  ad(HttpUrl.Builder builder) { this.builder = builder; }

  /** scheme */
  public ad a(String scheme) {
    builder.scheme(scheme);
    return this;
  }

  /** host */
  public ad d(String host) {
    builder.host(host);
    return this;
  }

  /** addPathSegments */
  public ad e(String pathSegments) {
    builder.addPathSegments(pathSegments);
    return this;
  }

  /** addQueryParameter */
  public ad a(String name, String value) {
    builder.addQueryParameter(name, value);
    return this;
  }

  /** build */
  public ae c() { return new ae(builder.build()); }
}
