package com.facebook.common.testflags;

import java.io.File;

/**
 * Flags set by the presence of marker files under "/data/local/tmp".
 */
class TestFlags {
  /**
   * Each file is checked once, at class initialization; creating or deleting a marker afterwards
   * has no effect until the process restarts.
   */
  static final boolean ctScanTestRunning = new File("/data/local/tmp/ctscan_test_running").exists();
  static final boolean generateOmniOat = new File("/data/local/tmp/generate_omni_oat").exists();
  static final boolean useOatmeal = new File("/data/local/tmp/use_oatmeal").exists();
  static final boolean saveOatmealToSdcard = new File("/data/local/tmp/save_oatmeal_sdcard").exists();
}
