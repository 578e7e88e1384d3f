/*
 * Reports CPU counts for the process through one eagerly created shared instance.
 * getAvailableProcessorCount caches the runtime's processor count, clamped to at least 1.
 * getCpuCoreCount caches what CpuCoreCounter reads, under the instance lock. getCoreCount prefers
 * the core count and uses the processor count when the core count is -1. In both cache fields, 0
 * means not yet computed.
 */
package com.facebook.common.cpu;

import com.facebook.debug.log.DebugLog;
import com.facebook.sysinfo.cpu.CpuCoreCounter;

public class ProcessorInfo {
   private static final ProcessorInfo instance = new ProcessorInfo();
   private int availableProcessorCount;
   private int cpuCoreCount;
   private boolean initialized;
   private boolean loaded;
   private int maxCoreCount;
   private int minCoreCount;

   private ProcessorInfo() {
      this.minCoreCount = 0;
      this.maxCoreCount = Integer.MAX_VALUE;
      this.initialized = false;
      this.loaded = false;
   }

   public static ProcessorInfo getInstance() {
      return instance;
   }

   /**
    * Not synchronized, so racing first calls may each query the runtime and the last write stands.
    * The clamp to 1 means 0 is never stored, so every later call returns the cached value.
    */
   public int getAvailableProcessorCount() {
      if(this.availableProcessorCount == 0) {
         this.availableProcessorCount = Math.max(Runtime.getRuntime().availableProcessors(), 1);
      }

      return this.availableProcessorCount;
   }

   // Falls back to the runtime's processor count when the core count is reported as -1.
   public int getCoreCount() {
      int cpuCores = this.getCpuCoreCount();
      if(cpuCores == -1) {
         cpuCores = this.getAvailableProcessorCount();
      }

      return cpuCores;
   }

   /**
    * A result of -1 is nonzero and stays cached. If the read throws, the field stays 0, this call
    * returns 0 and the next call tries again.
    */
   public synchronized int getCpuCoreCount() {
      if(this.cpuCoreCount != 0) {
         return this.cpuCoreCount;
      } else {
         try {
            this.cpuCoreCount = CpuCoreCounter.readCoreCount();
         } catch (Exception e) {
            DebugLog.logException("ProcessorInfoUtil", "Unable to get reliable CPU Core count", e);
         }

         return this.cpuCoreCount;
      }
   }
}
