/* Stand-in for the support library's FragmentManager, over the platform's: a() beginTransaction, a(int) findFragmentById. */
package android.support.v4.app;

import android.content.res.Resources;

public class FragmentManager {
  final android.app.FragmentManager manager;
  final Resources resources;

  FragmentManager(android.app.FragmentManager manager, Resources resources) {
    this.manager = manager;
    this.resources = resources;
  }

  public FragmentTransaction a() {
    return new FragmentTransaction(manager.beginTransaction(), resources);
  }

  public Fragment a(int id) {
    return (Fragment) manager.findFragmentById(id);
  }
}
