/*
 * Holds the ProcessorInfo binding id, chosen at class initialization: a precomputed constant when
 * BindingConfig.PRECOMPUTED_IDS is set, otherwise BindingIds.idFor.
 */
package com.facebook.common.cpu;

import com.facebook.bindings.BindingConfig;
import com.facebook.bindings.BindingIds;
import com.google.b.f;

public final class ProcessorInfoIds {
   public static final int cpuCoreCountId = BindingConfig.PRECOMPUTED_IDS?BindingIds.PROCESSOR_INFO:BindingIds.idFor(f.a(ProcessorInfo.class));
}
