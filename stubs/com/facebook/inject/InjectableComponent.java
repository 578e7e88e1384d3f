/* Stand-in for the maker's injection framework: marks a component that is injected when it starts. */
package com.facebook.inject;

public interface InjectableComponent {
}
