/*
 * Picks the largest unit that fits and truncates by integer division: 90000 seconds (25 hours)
 * gives 1 day, and 5400 gives 1 hour.
 */
package shared;

import android.content.Context;

import com.sybera.customer.R;

/**
 * A duration in seconds as whole days, else whole hours, else whole minutes: "2 days",
 * "2 days left".
 */
public final class DurationLabels {
  private DurationLabels() {
  }

  public static String validityPeriodLabel(Context context, int seconds) {
    if (seconds >= 86400) {
      return context.getResources().getQuantityString(R.plurals.duration_days, seconds / 86400, seconds / 86400);
    }
    if (seconds >= 3600) {
      return context.getResources().getQuantityString(R.plurals.duration_hours, seconds / 3600, seconds / 3600);
    }
    // Anything under 60 seconds, including 0, gives 0 minutes; the count also selects the plural
    // form.
    return context.getResources().getQuantityString(R.plurals.duration_minutes, seconds / 60, seconds / 60);
  }

  public static String timeLeftLabel(Context context, int seconds) {
    return context.getString(R.string.duration_left, validityPeriodLabel(context, seconds));
  }
}
