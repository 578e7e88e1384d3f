/*
 * Names the frames of exception handlers; a stall whose main-thread stack contains any of them is
 * recorded as blacklisted rather than reported.
 */
package com.facebook.acra;

import java.util.ArrayList;

final class BlacklistedFrames extends ArrayList {
  BlacklistedFrames() {
    add("com.facebook.acra.ErrorReporter.handleException");
    add("com.facebook.acra.ErrorReporter.uncaughtException");
    add(
        "com.facebook.common.errorreporting"
            + ".memory.MemoryDumpHandler.uncaughtException");
    add(
        "com.facebook.nobreak"
            + ".ExceptionHandlerToDispatchKnownExceptionRemedies.uncaughtException");
    add("com.facebook.nobreak.DefaultCatchMeIfYouCan.uncaughtException");
  }
}
