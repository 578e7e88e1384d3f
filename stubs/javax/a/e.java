/* Stand-in for javax.inject's Singleton under its obfuscated name: marks providers of one shared instance. */
package javax.a;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface e {
}
