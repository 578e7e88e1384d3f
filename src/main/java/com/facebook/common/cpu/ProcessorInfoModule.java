/*
 * Gives ProcessorInfo to the injection framework in two ways. getProcessorInfo lazily fills a
 * volatile static cache with the shared instance. getProcessorInfoFromRegistry asks
 * InjectionLookup by ProcessorInfoIds.cpuCoreCountId.
 */
package com.facebook.common.cpu;

import com.facebook.bindings.InjectionLookup;
import com.facebook.injection.InjectionContext;
import com.facebook.injection.InjectionModule;
import com.facebook.injection.ModuleBase;
import com.facebook.injection.ScopeGuard;

import javax.inject.Singleton;

@InjectionModule
public class ProcessorInfoModule extends ModuleBase {
   private static volatile ProcessorInfo cachedProcessorInfo;

   @Singleton
   static ProcessorInfo provideProcessorInfo() {
      return ProcessorInfo.getInstance();
   }

   public static final ProcessorInfo getProcessorInfo(InjectionContext context) {
      // Double-checked init: the unlocked null test skips the lock once the field is filled, and
      // volatile makes the stored reference visible to other threads. Under the lock
      // ScopeGuard.enter receives the current value. When it returns null nothing is assigned and
      // the field's current value is returned, and the scope is exited in finally.
      if(cachedProcessorInfo == null) {
         synchronized(ProcessorInfo.class) {
            ScopeGuard scope = ScopeGuard.enter(cachedProcessorInfo, context);
            if(scope != null) {
               try {
                  context.getScopedContext();
                  cachedProcessorInfo = provideProcessorInfo();
               } finally {
                  scope.exit();
               }
            }
         }
      }

      return cachedProcessorInfo;
   }

   /**
    * Neither reads nor fills cachedProcessorInfo; the registry decides which object comes back.
    */
   public static final ProcessorInfo getProcessorInfoFromRegistry(InjectionContext context) {
      return (ProcessorInfo)InjectionLookup.get(ProcessorInfoIds.cpuCoreCountId, context);
   }
}
