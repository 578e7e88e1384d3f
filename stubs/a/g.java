/* Stand-in for OkHttp 3's Call under its obfuscated name: hands on to a real okhttp3.Call. */
package a;

import java.io.IOException;

import okhttp3.Call;

public class g {
  private final Call call;

  g(Call call) { this.call = call; }

  /** execute */
  public at a() throws IOException { return new at(call.execute()); }
}
