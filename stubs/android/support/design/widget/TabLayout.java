/*
 * Stand-in for the design library's TabLayout: a row of tabs, one per page of the pager given to
 * setupWithViewPager, titled with the page titles. Selecting a tab (a click, or Tab.select()) shows its
 * page and marks its view selected; a page change selects its tab.
 */
package android.support.design.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub extends LinearLayout, whereas the design library's TabLayout is a
 * HorizontalScrollView, so tabs here never scroll and always share the width equally.
 */
public class TabLayout extends LinearLayout implements ViewPager.OnPageChangeListener {
  public class Tab {
    final int position;
    final FrameLayout view;
    private View customView;

    Tab(int position) {
      this.position = position;
      view = new FrameLayout(getContext());
      view.setOnClickListener(v -> select());
    }

    public void select() {
      selectTab(position);
    }

    public View getCustomView() {
      return customView;
    }

    public Tab setCustomView(View view) {
      customView = view;
      this.view.removeAllViews();
      this.view.addView(view);
      return this;
    }
  }

  private final List<Tab> tabs = new ArrayList<>();
  private ViewPager viewPager;
  private int selected = -1;

  public TabLayout(Context context) {
    this(context, null);
  }

  public TabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
  }

  public void setupWithViewPager(ViewPager pager) {
    viewPager = pager;
    pager.addOnPageChangeListener(this);
    removeAllViews();
    tabs.clear();
    // A pager without an adapter throws here, unlike the design library, which then builds no
    // tabs.
    for (int i = 0; i < pager.getAdapter().getCount(); i++) {
      Tab tab = new Tab(i);
      TextView title = new TextView(getContext());
      title.setText(pager.getAdapter().getPageTitle(i));
      tab.setCustomView(title);
      tabs.add(tab);
      addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }
    selectTab(pager.getCurrentItem());
  }

  public Tab getTabAt(int index) {
    return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
  }

  public int getSelectedTabPosition() {
    return selected;
  }

  @Override
  public void onPageSelected(int position) {
    selectTab(position);
  }

  void selectTab(int position) {
    selected = position;
    for (Tab tab : tabs) {
      tab.view.setSelected(tab.position == position);
    }
    if (viewPager != null) {
      viewPager.setCurrentItem(position);
    }
  }
}
