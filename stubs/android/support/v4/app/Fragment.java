/*
 * Stand-in for the support library's Fragment, over the platform's android.app.Fragment. The
 * platform lifecycle callbacks run the obfuscated names subclasses override: a(Context) onAttach,
 * a(Bundle) onCreate, a(inflater, container, state) onCreateView, d(Bundle) onActivityCreated,
 * q() onResume, r() onPause, e() onDestroyView, s() onDestroy.
 */
package android.support.v4.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {
  public void a(Context context) {
  }

  public void a(Bundle savedInstanceState) {
  }

  public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return null;
  }

  public void d(Bundle savedInstanceState) {
  }

  public void q() {
  }

  public void r() {
  }

  public void e() {
  }

  public void s() {
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    a(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    a(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return a(inflater, container, savedInstanceState);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    d(savedInstanceState);
  }

  @Override
  public void onResume() {
    super.onResume();
    q();
  }

  @Override
  public void onPause() {
    super.onPause();
    r();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    e();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    s();
  }
}
