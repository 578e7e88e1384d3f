/* Stand-in for the maker's injection framework (obfuscated name com.facebook.f.ac): an injector that hands every lookup to another. */
package com.facebook.f;

import android.content.Context;

import com.facebook.inject.InjectorScope;

public class ac implements InjectorScope {
  private final bl delegate;

  public ac(bl delegate) {
    this.delegate = delegate;
  }

  @Override
  public Object getInstance(int id) {
    return delegate.getInstance(id);
  }

  @Override
  public Context getContext() {
    return delegate.getContext();
  }
}
