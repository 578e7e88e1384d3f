/* Stand-in for the support library's ContextCompat under its obfuscated name: hands on to the platform's Context. */
package android.support.v4.a;

import android.content.Context;

public class a_2 {
  /** getColor(context, id) */
  public static int b(Context context, int id) { return context.getColor(id); }
}
