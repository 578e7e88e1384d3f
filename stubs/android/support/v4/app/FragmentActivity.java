/* Stand-in for the support library's FragmentActivity: f() is getSupportFragmentManager, over the platform's fragment manager. */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
  public FragmentManager f() {
    // A new wrapper on every call, unlike the support library's single manager.
    return new FragmentManager(getFragmentManager(), getResources());
  }
}
