/* Stand-in for androidx's Fragment: the support library's Fragment stand-in under its androidx name. */
package androidx.fragment.app;

public class Fragment extends android.support.v4.app.Fragment {
}
