/*
 * Holds the wrapped AppCompatDelegate in a package-private field that is set once, at
 * construction.
 */
package support;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The activity's delegate, kept by the screens whose context ContextLocaleWrapper localizes.
 */
public class LocaleAwareDelegate extends AppCompatDelegate {
    final AppCompatDelegate delegate;

    public LocaleAwareDelegate(AppCompatDelegate delegate) {
        this.delegate = delegate;
    }
}
