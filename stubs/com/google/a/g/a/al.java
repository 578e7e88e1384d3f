/* Stand-in for Guava's ListeningScheduledExecutorService under its obfuscated name. */
package com.google.a.g.a;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;

public interface al extends ListeningScheduledExecutorService, ak {
}
