/* Stand-in for OkHttp 3's Callback under its obfuscated name: a(call, e) onFailure, a(call, response) onResponse. */
package a;

import java.io.IOException;

public interface h {
  void a(g call, IOException e);

  void a(g call, at response) throws IOException;
}
