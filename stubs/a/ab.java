/* Stand-in for OkHttp 3's Headers under its obfuscated name: holds a real okhttp3.Headers. */
package a;

import okhttp3.Headers;

public class ab {
  final Headers headers;

  ab(Headers headers) { this.headers = headers; }

  /** newBuilder */
  public aa b() { return new aa(headers.newBuilder()); }
}
