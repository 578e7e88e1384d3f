/* Stand-in for OkHttp 3's MediaType under its obfuscated name: holds a real okhttp3.MediaType. */
package a;

import okhttp3.MediaType;

public class ah {
  final MediaType type;

  private ah(MediaType type) { this.type = type; }

  /** parse */
  public static ah a(String type) { return new ah(MediaType.parse(type)); }
}
