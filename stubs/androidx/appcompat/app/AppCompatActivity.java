/*
 * Stand-in for androidx's AppCompatActivity: the support library's AppCompatActivity stand-in under
 * its androidx name (a platform Activity), with getSupportFragmentManager over the platform's
 * fragment manager and its delegate.
 */
package androidx.appcompat.app;

import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends android.support.v7.app.AppCompatActivity {
  private AppCompatDelegate delegate;

  public AppCompatDelegate getDelegate() {
    if (delegate == null) {
      delegate = new AppCompatDelegate();
    }
    return delegate;
  }

  public FragmentManager getSupportFragmentManager() {
    // Each call makes a new wrapper over the platform manager, unlike androidx, which keeps one
    // manager of its own.
    return new FragmentManager(getFragmentManager(), getResources());
  }
}
