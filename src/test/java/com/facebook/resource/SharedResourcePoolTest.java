/*
 * Checks that SharedResourcePool returns the same object from every acquire, whatever name and
 * number are passed.
 */
package com.facebook.resource;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class SharedResourcePoolTest {
  @Test
  public void everyAcquireSharesOneResource() {
    ResourcePool pool = new SharedResourcePool();
    assertSame(pool.acquire("a", 1), pool.acquire("b", 2));
  }
}
