/* Stand-in for OkHttp 3's OkHttpClient under its obfuscated name: hands on to a real okhttp3.OkHttpClient. */
package a;

import okhttp3.OkHttpClient;

public class ak {
  final OkHttpClient client;

  public ak() { this(new OkHttpClient()); }

  public ak(OkHttpClient client) { this.client = client; }

  /** newCall */
  public g a(ap request) { return new g(client.newCall(request.request)); }
}
