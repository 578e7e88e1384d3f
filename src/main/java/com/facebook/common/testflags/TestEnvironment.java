package com.facebook.common.testflags;

/**
 * Provides information about the current test environment, read from marker files.
 */
public final class TestEnvironment {

  /**
   * Returns true if the "ctscan_test_running" marker file exists.
   */
  public static boolean isCtScanTestRunning() {
    // Reads a TestFlags static field, so the first call to any of these methods runs all four file
    // checks and later calls reuse the results.
    return TestFlags.ctScanTestRunning;
  }
  
  /**
   * Returns true if the "generate_omni_oat" marker file exists.
   */
  public static boolean isGenerateOmniOat() {
    return TestFlags.generateOmniOat;
  }

  /**
   * Returns true if the "use_oatmeal" marker file exists.
   */
  public static boolean isUseOatmeal() {
    return TestFlags.useOatmeal;
  }

  /**
   * Returns true if the "save_oatmeal_sdcard" marker file exists.
   */
  public static boolean isSaveOatmealToSdcard() {
    return TestFlags.saveOatmealToSdcard;
  }
}
