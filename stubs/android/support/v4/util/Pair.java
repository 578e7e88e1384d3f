/* Stand-in for the support library's Pair: the platform's android.util.Pair under the support name. */
package android.support.v4.util;

/**
 * Unlike the support library's Pair, this one is also an android.util.Pair.
 */
public class Pair<F, S> extends android.util.Pair<F, S> {
  public Pair(F first, S second) {
    super(first, second);
  }
}
