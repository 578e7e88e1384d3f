package com.facebook.common.random;

import com.facebook.bindings.BindingConfig;
import com.facebook.bindings.BindingIds;
import com.google.b.f;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Binding ids for the random providers, each fixed at class initialization: a precomputed constant
 * when BindingConfig.PRECOMPUTED_IDS is set, else BindingIds.idFor. randomId and secureRandomId
 * pair a type with a qualifier annotation. secureRandomId is the id LazySecureRandom resolves its
 * generator through.
 */
public final class RandomProviderIds {
   public static final int lazySecureRandomId = BindingConfig.PRECOMPUTED_IDS?BindingIds.LAZY_SECURE_RANDOM:BindingIds.idFor(f.a(LazySecureRandom.class));
   public static final int plainSecureRandomId = BindingConfig.PRECOMPUTED_IDS?BindingIds.SECURE_RANDOM:BindingIds.idFor(f.a(SecureRandom.class));
   public static final int randomId = BindingConfig.PRECOMPUTED_IDS?BindingIds.QUALIFIED_RANDOM:BindingIds.idFor(f.a(Random.class, RandomQualifier.class));
   public static final int secureRandomId = BindingConfig.PRECOMPUTED_IDS?BindingIds.QUALIFIED_SECURE_RANDOM:BindingIds.idFor(f.a(SecureRandom.class, SecureRandomQualifier.class));
}
