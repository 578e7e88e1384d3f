/* libphonenumber's NumberParseException under its obfuscated name. */
package com.facebook.x;

public class c extends Exception {
  c(com.google.i18n.phonenumbers.NumberParseException cause) {
    super(cause.getMessage(), cause);
  }
}
