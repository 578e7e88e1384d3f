/* Stand-in for OkHttp 3's internal HTTP/2 stream-reset exception under its obfuscated name. */
package a.a.e;

import java.io.IOException;

public class am extends IOException {
}
