/*
 * A string list that its constructor fills with five handler method names. Each name is written as
 * the fully qualified class name, a dot, then the method name.
 */
package com.facebook.acra;

import java.util.ArrayList;

/**
 * Exception handler methods, listed by fully qualified name.
 */
final class IgnoredFrames extends ArrayList<String> {
    IgnoredFrames() {
        this.add("com.facebook.acra.ErrorReporter.handleException");
        this.add("com.facebook.acra.ErrorReporter.uncaughtException");
        this.add("com.facebook.common.errorreporting.memory.MemoryDumpHandler.uncaughtException");
        this.add("com.facebook.nobreak.ExceptionHandlerToDispatchKnownExceptionRemedies.uncaughtException");
        this.add("com.facebook.nobreak.DefaultCatchMeIfYouCan.uncaughtException");
    }

}
