/* Stand-in for Guava's ListeningExecutorService under its obfuscated name. */
package com.google.a.g.a;

import com.google.common.util.concurrent.ListeningExecutorService;

public interface ak extends ListeningExecutorService {
}
