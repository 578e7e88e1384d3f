/* Stand-in for the maker's internal storage cache: used only as a binding key. */
package com.facebook.storage.cache.internal;

public interface InternalCache {
}
