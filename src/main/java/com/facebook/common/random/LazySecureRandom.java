/*
 * A SecureRandom whose every overridden method resolves the generator bound under
 * RandomProviderIds.secureRandomId through LazyResolver and forwards to it. The constructor only
 * stores a LazyBinding over the given context; resolution happens inside each call. create keeps
 * one process-wide instance with the same double-checked, ScopeGuard-guarded pattern the injection
 * modules use, and builds it with the scoped context.
 */
package com.facebook.common.random;

import com.facebook.injection.InjectionContext;
import com.facebook.injection.LazyBinding;
import com.facebook.injection.LazyResolver;
import com.facebook.injection.ScopeGuard;

import java.security.SecureRandom;

@javax.inject.Singleton
public class LazySecureRandom extends SecureRandom {
   private static volatile LazySecureRandom instance;
   private LazyBinding delegate;

   public LazySecureRandom(InjectionContext createContext) {
      this.delegate = new LazyBinding(1, createContext);
   }

   /**
    * The volatile instance lets the unlocked check see a fully built object. If ScopeGuard.enter
    * returns null, no instance is built and the current value, possibly still null, is returned.
    */
   public static final LazySecureRandom create(InjectionContext createContext) {
      if(instance == null) {
         synchronized(LazySecureRandom.class) {
            ScopeGuard scope = ScopeGuard.enter(instance, createContext);
            if(scope != null) {
               try {
                  instance = new LazySecureRandom(createContext.getScopedContext());
               } finally {
                  scope.exit();
               }
            }
         }
      }

      return instance;
   }

   @Override
   public byte[] generateSeed(int numBytes) {
      // Returns numBytes seed bytes produced by the delegate.
      return ((SecureRandom)LazyResolver.get(0, RandomProviderIds.secureRandomId, this.delegate)).generateSeed(numBytes);
   }

   @Override
   public String getAlgorithm() {
      // Reports the delegate's algorithm name, not one belonging to this wrapper.
      return ((SecureRandom)LazyResolver.get(0, RandomProviderIds.secureRandomId, this.delegate)).getAlgorithm();
   }

   @Override
   public int hashCode() {
      // hashCode and toString reflect the delegate rather than this wrapper; equals is not
      // overridden.
      return ((SecureRandom)LazyResolver.get(0, RandomProviderIds.secureRandomId, this.delegate)).hashCode();
   }

   @Override
   public boolean nextBoolean() {
      return ((SecureRandom)LazyResolver.get(0, RandomProviderIds.secureRandomId, this.delegate)).nextBoolean();
   }

   /**
    * nextBytes, nextGaussian and setSeed(byte[]) are synchronized on this wrapper, so calls to
    * those three run one at a time; the other forwards take no lock here.
    */
   @Override
   public synchronized void nextBytes(byte[] bytes) {
      ((SecureRandom)LazyResolver.get(0, RandomProviderIds.secureRandomId, this.delegate)).nextBytes(bytes);
   }

   @Override
   public double nextDouble() {
      return ((SecureRandom)LazyResolver.get(0, RandomProviderIds.secureRandomId, this.delegate)).nextDouble();
   }

   @Override
   public float nextFloat() {
      return ((SecureRandom)LazyResolver.get(0, RandomProviderIds.secureRandomId, this.delegate)).nextFloat();
   }

   @Override
   public synchronized double nextGaussian() {
      return ((SecureRandom)LazyResolver.get(0, RandomProviderIds.secureRandomId, this.delegate)).nextGaussian();
   }

   @Override
   public int nextInt() {
      return ((SecureRandom)LazyResolver.get(0, RandomProviderIds.secureRandomId, this.delegate)).nextInt();
   }

   @Override
   public int nextInt(int n) {
      // n must be positive, or the delegate throws IllegalArgumentException as Random.nextInt(int)
      // requires. The result lies in [0, n); for example, n = 6 yields 0 through 5.
      return ((SecureRandom)LazyResolver.get(0, RandomProviderIds.secureRandomId, this.delegate)).nextInt(n);
   }

   @Override
   public long nextLong() {
      return ((SecureRandom)LazyResolver.get(0, RandomProviderIds.secureRandomId, this.delegate)).nextLong();
   }

   // A zero seed is ignored; the superclass constructor seeds with it before the delegate exists.
   @Override
   public void setSeed(long seed) {
      if(seed != 0L) {
         ((SecureRandom)LazyResolver.get(0, RandomProviderIds.secureRandomId, this.delegate)).setSeed(seed);
      }

   }

   /**
    * Byte seeds are forwarded with no zero check, unlike setSeed(long).
    */
   @Override
   public synchronized void setSeed(byte[] seed) {
      ((SecureRandom)LazyResolver.get(0, RandomProviderIds.secureRandomId, this.delegate)).setSeed(seed);
   }

   @Override
   public String toString() {
      return ((SecureRandom)LazyResolver.get(0, RandomProviderIds.secureRandomId, this.delegate)).toString();
   }
}
