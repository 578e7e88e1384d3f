/* Stand-in for OkHttp 3's RequestBody under its obfuscated name: holds a real okhttp3.RequestBody. */
package a;

import okhttp3.RequestBody;

public class ar {
  final RequestBody body;

  private ar(RequestBody body) { this.body = body; }

  /** create */
  public static ar a(ah type, String content) { return new ar(RequestBody.create(type.type, content)); }
}
