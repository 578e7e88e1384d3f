/*
 * Stand-in for the support library's ViewPager: a frame that shows the adapter's page at the
 * current item; the listeners hear of page changes.
 */
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
  public interface OnPageChangeListener {
    void onPageSelected(int position);
  }

  private final List<OnPageChangeListener> listeners = new ArrayList<>();
  private FragmentPagerAdapter adapter;
  private int currentItem;

  public ViewPager(Context context) {
    super(context);
  }

  public ViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setAdapter(FragmentPagerAdapter adapter) {
    this.adapter = adapter;
    currentItem = 0;
    adapter.showPage(this, currentItem);
  }

  public FragmentPagerAdapter getAdapter() {
    return adapter;
  }

  public int getCurrentItem() {
    return currentItem;
  }

  /**
   * Unlike the support library's ViewPager, the item is not clamped to the adapter's pages, and
   * the new page shows at once with no scroll.
   */
  public void setCurrentItem(int item) {
    if (item == currentItem) {
      return;
    }
    currentItem = item;
    adapter.showPage(this, item);
    for (OnPageChangeListener listener : listeners) {
      listener.onPageSelected(item);
    }
  }

  public void addOnPageChangeListener(OnPageChangeListener listener) {
    listeners.add(listener);
  }
}
