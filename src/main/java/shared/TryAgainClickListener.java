/*
 * Restarts the main screen with the intent it was started with and finishes the current instance,
 * so a fresh activity runs its load from the start.
 */
package shared;

import android.view.View;

import com.sybera.customer.localized.LocalizedMainActivity;

/**
 * "Try again" on the main screen's error screen: the error screen has taken the place of the
 * content, so the screen starts over and loads again.
 */
public class TryAgainClickListener implements View.OnClickListener {
    private final LocalizedMainActivity activity;

    public TryAgainClickListener(LocalizedMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The new screen is started before this one finishes, and it gets whatever extras earlier
        // code put on the intent.
        activity.startActivity(activity.getIntent());
        activity.finish();
    }
}
