/* Stand-in for Guava's Files under its obfuscated name: hands on to com.google.common.io.Files. */
package com.google.a.d;

import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;

public final class o {
  private o() {}

  public static void a(File from, File to) throws IOException { Files.copy(from, to); }
}
