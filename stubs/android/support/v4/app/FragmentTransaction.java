/*
 * Stand-in for the support library's FragmentTransaction, over the platform's. The platform runs
 * animators, so a view-animation resource is taken as the animator of the same name (android's
 * anim/fade_in as animator/fade_in), or none.
 */
package android.support.v4.app;

import android.content.res.Resources;

public class FragmentTransaction {
  protected final android.app.FragmentTransaction transaction;
  private final Resources resources;

  protected FragmentTransaction(android.app.FragmentTransaction transaction, Resources resources) {
    this.transaction = transaction;
    this.resources = resources;
  }

  public FragmentTransaction add(int containerId, Fragment fragment) {
    transaction.add(containerId, fragment);
    return this;
  }

  public FragmentTransaction replace(int containerId, Fragment fragment) {
    transaction.replace(containerId, fragment);
    return this;
  }

  public FragmentTransaction setCustomAnimations(int enter, int exit) {
    return setCustomAnimations(enter, exit, 0, 0);
  }

  public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
    transaction.setCustomAnimations(animator(enter), animator(exit), animator(popEnter), animator(popExit));
    return this;
  }

  public FragmentTransaction addToBackStack(String name) {
    transaction.addToBackStack(name);
    return this;
  }

  public int commit() {
    return transaction.commit();
  }

  private int animator(int id) {
    if (id == 0 || !"anim".equals(resources.getResourceTypeName(id))) {
      return id;
    }
    return resources.getIdentifier(resources.getResourceEntryName(id), "animator",
        resources.getResourcePackageName(id));
  }
}
