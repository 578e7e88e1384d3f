/*
 * Keeps small per-key values as files in the app's private files directory: an int read from the
 * first four bytes of a file, and boolean flags stored as whether a file exists. A null context
 * gives the default, false, or no write.
 */
package com.facebook.gk.filecache;

import android.content.Context;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public final class GatekeeperFileCache {

  /**
   * Holds the keys that consumeFlag has seen as true. Nothing removes them, so these keys keep
   * reporting true for the life of the process after their files are deleted.
   */
  private static final Set cachedKeys = new HashSet();

  public static int readIntOrDefault(Context context, String key, int def) {
    DataInputStream input = null;
    int result;

    if (context == null) {
      return def;
    }

    try {
      FileInputStream fileInputStream = context.openFileInput(key);
      input = new DataInputStream(fileInputStream);
      // Reads a big-endian int. A missing file, or one shorter than four bytes, throws an
      // IOException and the method yields def.
      result = input.readInt();
    } catch (IOException e) {
      result = def;
    } finally {
      if (input != null) {
        try {
          input.close();
        } catch (IOException e) {}
      }
    }

    return result;
  }

  public static void writeFlag(Context context, String key, boolean flag) {
    if (context == null) {
      return;
    }

    File file = getFlagFile(context, key);

    if (flag && !file.exists()) {
      try {
        file.createNewFile();
      } catch (IOException e) {
        // ignore
      }
    } else if (!flag && file.exists()) {
      file.delete();
    }
  }

  public static boolean consumeFlag(Context context, String key) {
    boolean result;

    // Example: with the file present, the first call returns true, caches the key and deletes the
    // file. A second call then returns true from the set without touching the disk.
    if (cachedKeys.contains(key)) {
      return true;
    }

    try {
      result = fileExists(context, key);
      if (result) {
        cachedKeys.add(key);
      }
    } finally {
      // Runs even when the result is false, and then finds no file to delete.
      writeFlag(context, key, false);
    }

    return result;
  }

  public static boolean fileExists(Context context, String key) {
    if (context == null) {
      return false;
    }

    File file = getFlagFile(context, key);
    return file.exists();
  }

  private static File getFlagFile(Context context, String key) {
    return context.getFileStreamPath(key);
  }
}
