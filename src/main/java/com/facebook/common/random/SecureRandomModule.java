/*
 * Provides the SecureRandomQualifier-tagged SecureRandom from SecureRandomFactory.create.
 */
package com.facebook.common.random;

import com.facebook.android.security.random.SecureRandomFactory;
import com.facebook.injection.InjectionContext;
import com.facebook.injection.InjectionModule;
import com.facebook.injection.ModuleBase;

import java.security.SecureRandom;

@InjectionModule
public class SecureRandomModule extends ModuleBase {
   @SecureRandomQualifier
   static SecureRandom provideSecureRandom() {
      return SecureRandomFactory.create();
   }

   /**
    * Ignores the context and keeps no cached field, so each call runs the factory again.
    */
   public static final SecureRandom getSecureRandom(InjectionContext context) {
      return provideSecureRandom();
   }
}
