/* Stand-in for OkHttp 3's FormBody.Builder under its obfuscated name: hands on to a real okhttp3.FormBody.Builder. */
package a;

import okhttp3.FormBody;

public class x {
  private final FormBody.Builder builder = new FormBody.Builder();

  /** add */
  public x a(String name, String value) {
    builder.add(name, value);
    return this;
  }

  /** build */
  public y a() { return new y(builder.build()); }
}
