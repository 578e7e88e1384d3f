/* Stand-in for OkHttp 3's FormBody under its obfuscated name: holds a real okhttp3.FormBody. */
package a;

import okhttp3.FormBody;

public class y {
  final FormBody body;

  y(FormBody body) { this.body = body; }
}
