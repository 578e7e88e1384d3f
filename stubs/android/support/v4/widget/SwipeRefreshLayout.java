/*
 * Stand-in for the support library's SwipeRefreshLayout: a frame around a scrolling child (the
 * first); a downward drag of 64 dp while that child is scrolled to its top starts one refresh and
 * calls the listener, an OnRefreshListener.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
  public interface OnRefreshListener {
    void onRefresh();
  }

  private OnRefreshListener listener;
  private boolean refreshing;
  private float downY;

  public SwipeRefreshLayout(Context context) {
    this(context, null);
  }

  public SwipeRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setOnRefreshListener(OnRefreshListener listener) {
    this.listener = listener;
  }

  public void setRefreshing(boolean refreshing) {
    this.refreshing = refreshing;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    return pulled(event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    pulled(event);
    return true;
  }

  private boolean pulled(MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      downY = event.getY();
    } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing
        && event.getY() - downY > 64 * getResources().getDisplayMetrics().density
        && getChildCount() > 0 && !getChildAt(0).canScrollVertically(-1)) {
      // Unlike the support library's SwipeRefreshLayout, the refresh starts during the drag rather
      // than on release, and no spinner is drawn; setRefreshing only sets the flag that blocks a
      // new pull.
      refreshing = true;
      // One pull starts one refresh: the rest of this gesture pulls no more.
      downY = Float.POSITIVE_INFINITY;
      if (listener != null) {
        listener.onRefresh();
      }
      return true;
    }
    return false;
  }
}
