/*
 * Stand-in for androidx's FragmentManager, over the platform's: findFragmentById, beginTransaction.
 */
package androidx.fragment.app;

import android.content.res.Resources;

public class FragmentManager {
  private final android.app.FragmentManager manager;
  private final Resources resources;

  public FragmentManager(android.app.FragmentManager manager, Resources resources) {
    this.manager = manager;
    this.resources = resources;
  }

  public Fragment findFragmentById(int id) {
    // Unlike androidx, which keeps its own fragments, this asks the platform manager and casts, so
    // other fragment classes throw ClassCastException.
    return (Fragment) manager.findFragmentById(id);
  }

  public FragmentTransaction beginTransaction() {
    return new FragmentTransaction(manager.beginTransaction(), resources);
  }
}
