/* Stand-in for OkHttp 3's Response under its obfuscated name: hands on to a real okhttp3.Response. */
package a;

import okhttp3.Response;

public class at {
  private final Response response;

  at(Response response) { this.response = response; }

  /** request */
  public ap a() { return new ap(response.request()); }

  /** isSuccessful */
  public boolean c() { return response.isSuccessful(); }

  /** code */
  public int b() { return response.code(); }

  /** body */
  public av g() { return new av(response.body()); }
}
