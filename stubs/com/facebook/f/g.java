/* Stand-in for the maker's injection framework: marks a class whose members are injected. */
package com.facebook.f;

public interface g {
}
