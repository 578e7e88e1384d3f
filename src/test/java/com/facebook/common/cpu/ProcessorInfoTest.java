/*
 * Gets ProcessorInfo through its module from a fresh injector for the test application and checks
 * only that at least one core is counted, since the host's core count varies.
 */
package com.facebook.common.cpu;

import static org.junit.Assert.assertTrue;

import com.facebook.f.bc;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProcessorInfoTest {
  @Test
  public void countsTheCores() {
    ProcessorInfo info = ProcessorInfoModule.getProcessorInfo(bc.a(RuntimeEnvironment.getApplication(), List.of()));
    assertTrue(info.getCoreCount() >= 1);
  }
}
