/* Stand-in for the maker's soft-error reporter: told of an error the code recovered from, under a category. */
package com.facebook.common.errorreporting;

public interface SoftErrorReporter {
  void report(String category, Throwable error);
}
