/*
 * Checks the readable labels XWFDataPackModel builds from its raw byte and second counts, using
 * the application context for string resources.
 */
package com.sybera.customer.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shared.DateFormatProvider;

@RunWith(RobolectricTestRunner.class)
public class XWFDataPackModelTest {
  @Test
  public void readableLabels() {
    Context context = RuntimeEnvironment.getApplication();
    XWFDataPackModel pack = new XWFDataPackModel();
    // With this cap, bytes left is expected to read as Unlimited even though bytesLeft is 1536.
    pack.dataCapBytes = 9007199254740991L;
    pack.bytesLeft = 1536;
    pack.validitySeconds = 7200;
    pack.timeLeftSeconds = 86400;

    assertEquals("Unlimited", pack.getReadableBytesLeft(context));
    // 3L << 30 is 3 × 1,073,741,824 bytes, which reads as 3.0 GB, and 1536 bytes reads as 1.5 KB,
    // so units step by 1024.
    pack.dataCapBytes = 3L << 30;
    assertEquals("1.5 KB", pack.getReadableBytesLeft(context));
    assertEquals("3.0 GB", pack.getReadableDataCap(context));
    // 7200 s reads as 2 hours, and 86400 s of time left reads as 1 day left.
    assertEquals("2 hours", pack.getReadableValidityPeriod(context));
    assertEquals("1 day left", pack.getReadableFutureExpirationTimeLabel(context));
    // None of the fields set here gives an expiration date, so that label is null.
    assertNull(pack.getReadableExpirationDate(new DateFormatProvider(Locale.US)));
  }
}
