/*
 * Stand-in for the support library's Fragment: the platform's android.app.Fragment, whose
 * lifecycle callbacks (onAttach, onCreate, onCreateView, onActivityCreated, onResume, onPause,
 * onDestroyView, onDestroy) subclasses override.
 */
package android.support.v4.app;

/**
 * Unlike the support library's Fragment, this one is a platform Fragment.
 */
public class Fragment extends android.app.Fragment {
}
