/* Stand-in for OkHttp 3's Request.Builder under its obfuscated name: hands on to a real okhttp3.Request.Builder. */
package a;

import okhttp3.Request;

public class ao {
  private final Request.Builder builder = new Request.Builder();

  /** headers */
  public ao a(ab headers) {
    builder.headers(headers.headers);
    return this;
  }

  /** url */
  public ao a(ae url) {
    builder.url(url.url);
    return this;
  }

  /** get */
  public ao a() {
    builder.get();
    return this;
  }

  /** post */
  public ao a(y body) {
    builder.post(body.body);
    return this;
  }

  /** build */
  public ap b() { return new ap(builder.build()); }
}
