/*
 * Stand-in for OkHttp 3's ResponseBody (obfuscated name assumed; callers only reach it through
 * at.g()): hands on to a real okhttp3.ResponseBody.
 */
package a;

import java.io.IOException;

import okhttp3.ResponseBody;

public class av {
  private final ResponseBody body;

  av(ResponseBody body) { this.body = body; }

  /** close */
  public void close() { body.close(); }

  /** string: reads the whole body and closes it */
  public String e() throws IOException { return body.string(); }
}
