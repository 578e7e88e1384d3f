/* Stand-in for the support library's FragmentManager, over the platform's. */
package android.support.v4.app;

import android.content.res.Resources;

public class FragmentManager {
  final android.app.FragmentManager manager;
  final Resources resources;

  FragmentManager(android.app.FragmentManager manager, Resources resources) {
    this.manager = manager;
    this.resources = resources;
  }

  public FragmentTransaction beginTransaction() {
    return new FragmentTransaction(manager.beginTransaction(), resources);
  }

  public Fragment findFragmentById(int id) {
    // The cast throws for a platform fragment that is not this stub's Fragment.
    return (Fragment) manager.findFragmentById(id);
  }
}
