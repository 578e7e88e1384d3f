/*
 * Single-method interface that supplies a File on request.
 */
package com.facebook.acra;

import java.io.File;

public interface FileProvider {

    File getFile();
}
