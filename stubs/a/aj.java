/* Stand-in for OkHttp 3's OkHttpClient.Builder under its obfuscated name: hands on to a real builder. */
package a;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class aj {
  private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

  /** addNetworkInterceptor */
  public aj a(Interceptor interceptor) {
    builder.addNetworkInterceptor(interceptor);
    return this;
  }

  /** connectTimeout */
  public aj a(long timeout, TimeUnit unit) {
    builder.connectTimeout(timeout, unit);
    return this;
  }

  /** readTimeout */
  public aj b(long timeout, TimeUnit unit) {
    builder.readTimeout(timeout, unit);
    return this;
  }

  /** writeTimeout */
  public aj c(long timeout, TimeUnit unit) {
    builder.writeTimeout(timeout, unit);
    return this;
  }

  /** build */
  public ak a() { return new ak(builder.build()); }
}
