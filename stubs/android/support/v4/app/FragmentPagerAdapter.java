/*
 * Stand-in for the support library's FragmentPagerAdapter. Every page is added once to the
 * pager's container under a tag of the pager id and position; the current page is shown, the
 * others hidden.
 */
package android.support.v4.app;

import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {
  private final FragmentManager fragmentManager;

  public FragmentPagerAdapter(FragmentManager fragmentManager) {
    this.fragmentManager = fragmentManager;
  }

  public abstract Fragment getItem(int position);

  public abstract int getCount();

  public CharSequence getPageTitle(int position) {
    return null;
  }

  /**
   * Empty here, whereas the support library's version updates the primary fragment's menu
   * visibility and user-visible hint.
   */
  public void setPrimaryItem(ViewGroup container, int position, Object object) {
  }

  /** Called by the pager with its current item. */
  public void showPage(ViewGroup container, int current) {
    android.app.FragmentManager manager = fragmentManager.manager;
    // In order: the pages' views may not exist yet, which the platform's reordered transitions
    // do not allow for.
    android.app.FragmentTransaction transaction = manager.beginTransaction().setReorderingAllowed(false);
    android.app.Fragment primary = null;
    // Creates every page up front, whereas the support library creates only pages near the current
    // one.
    for (int position = 0; position < getCount(); position++) {
      String tag = "android:switcher:" + container.getId() + ":" + position;
      android.app.Fragment page = manager.findFragmentByTag(tag);
      if (page == null) {
        page = getItem(position);
        transaction.add(container.getId(), page, tag);
      }
      if (position == current) {
        transaction.show(page);
        primary = page;
      } else {
        transaction.hide(page);
      }
    }
    transaction.commitNowAllowingStateLoss();
    setPrimaryItem(container, current, primary);
  }
}
