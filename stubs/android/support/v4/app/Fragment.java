/*
 * Stand-in for the Android support library's Fragment, over the platform android.app.Fragment.
 * Minimal version written by the map helper only to compile and test the map tab against; the
 * screens helper's version replaces it.
 */
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
