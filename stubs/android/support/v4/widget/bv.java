/* Stand-in for the support library's SwipeRefreshLayout.OnRefreshListener: q_() is onRefresh. */
package android.support.v4.widget;

public interface bv {
  void q_();
}
