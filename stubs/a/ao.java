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

  /** url */
  public ao a(String url) {
    builder.url(url);
    return this;
  }

  /** header */
  public ao a(String name, String value) {
    builder.header(name, value);
    return this;
  }

  /** addHeader */
  public ao b(String name, String value) {
    builder.addHeader(name, value);
    return this;
  }

  /** method */
  public ao a(String method, ar body) {
    builder.method(method, body == null ? null : body.body);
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
