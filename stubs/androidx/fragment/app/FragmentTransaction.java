/*
 * Stand-in for androidx's FragmentTransaction: the support library's FragmentTransaction stand-in
 * (over the platform's) under its androidx name, with remove and chaining on the androidx types.
 */
package androidx.fragment.app;

import android.content.res.Resources;

public class FragmentTransaction extends android.support.v4.app.FragmentTransaction {
  FragmentTransaction(android.app.FragmentTransaction transaction, Resources resources) {
    super(transaction, resources);
  }

  public FragmentTransaction add(int containerId, Fragment fragment) {
    super.add(containerId, fragment);
    return this;
  }

  public FragmentTransaction replace(int containerId, Fragment fragment) {
    super.replace(containerId, fragment);
    return this;
  }

  public FragmentTransaction remove(Fragment fragment) {
    transaction.remove(fragment);
    return this;
  }

  public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
    super.setCustomAnimations(enter, exit, popEnter, popExit);
    return this;
  }
}
