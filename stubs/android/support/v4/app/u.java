/* Stand-in for the support library's FragmentActivity under its obfuscated name: the platform Activity. */
package android.support.v4.app;

import android.app.Activity;

public class u extends Activity {
}
