/* Stand-in for the maker's gatekeeper store timing hooks: the store calls save/endSave around saving and startLoad/endLoad around loading. */
package com.facebook.gk.store;

public interface TimedStore {
  void save();

  void endSave();

  void startLoad();

  void endLoad();
}
