/* Stand-in for OkHttp 3's Call under its obfuscated name: hands on to a real okhttp3.Call. */
package a;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class g {
  private final Call call;

  g(Call call) { this.call = call; }

  /** enqueue */
  public void a(final h callback) {
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call c, IOException e) {
        callback.a(g.this, e);
      }

      @Override
      public void onResponse(Call c, Response response) throws IOException {
        callback.a(g.this, new at(response));
      }
    });
  }

  /** execute */
  public at a() throws IOException { return new at(call.execute()); }
}
