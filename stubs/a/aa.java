/* Stand-in for OkHttp 3's Headers.Builder under its obfuscated name: hands on to a real okhttp3.Headers.Builder. */
package a;

import okhttp3.Headers;

public class aa {
  private final Headers.Builder builder;

  public aa() { this(new Headers.Builder()); }

  aa(Headers.Builder builder) { this.builder = builder; }

  /** build */
  public ab a() { return new ab(builder.build()); }
}
