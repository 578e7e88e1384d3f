/* libphonenumber's PhoneNumberUtil under its obfuscated name: a(context) instance, a(number, region) parse, b(number) isValidNumber. */
package com.facebook.x;

import android.content.Context;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

public class n {
  private static final n INSTANCE = new n();

  public static n a(Context context) {
    return INSTANCE;
  }

  public x a(String number, String defaultRegion) throws c {
    try {
      return new x(PhoneNumberUtil.getInstance().parse(number, defaultRegion));
    } catch (NumberParseException e) {
      throw new c(e);
    }
  }

  public boolean b(x number) {
    return PhoneNumberUtil.getInstance().isValidNumber(number.number);
  }
}
