/*
 * Stand-in for androidx's AppCompatDelegate, the activity's delegate. The platform activity does
 * its work here, so nothing is called on it.
 */
package androidx.appcompat.app;

public class AppCompatDelegate {
}
