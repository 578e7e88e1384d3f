/* Stand-in for the maker's analytics2 uploader contract: sends one batch (JSON text); an IOException means it was not delivered. */
package com.facebook.analytics2.logger;

import java.io.IOException;

public interface BatchUploader {
  void upload(String batch) throws IOException;
}
