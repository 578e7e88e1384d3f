/* libphonenumber's Phonenumber.PhoneNumber under its obfuscated name. */
package com.facebook.x;

import com.google.i18n.phonenumbers.Phonenumber;

public class x {
  final Phonenumber.PhoneNumber number;

  x(Phonenumber.PhoneNumber number) {
    this.number = number;
  }
}
