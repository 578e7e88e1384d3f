/*
 * Runs the session load on a background thread and, back on the main thread, either shows the
 * error screen or puts the config's f value, as a string, on the activity's own intent as
 * initial_web_view_url and hands that intent to the content fragment. It then removes whatever
 * fragment sits in android.R.id.content, with a fade out. The two steps share only the activity
 * and the session loader, both fixed in the constructor.
 */
package shared;

import android.content.Intent;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentManager;

import com.facebook.f.bc;
import com.sybera.common.SessionLoader;
import com.sybera.common.graphapi.PartnerConfig;
import com.sybera.customer.R;
import com.sybera.customer.localized.LocalizedMainActivity;

/**
 * Loads the main screen's partner (the Graph API's partner config for the device's place and
 * language), then opens the partner's landing page in the content fragment and takes the loading
 * fragment away; without a partner config the error screen is shown instead.
 */
public class MainContentLoadTask extends AsyncTask<Void, Void, PartnerConfig> {
    private final LocalizedMainActivity activity;
    private final SessionLoader sessionLoader;

    public MainContentLoadTask(LocalizedMainActivity activity) {
        this.activity = activity;
        // The loader is resolved once, through bc.get on the activity, when the task is built
        // rather than when it runs.
        this.sessionLoader = SessionLoader.getInstanceFromProvider(bc.get(activity));
    }

    @Override
    protected PartnerConfig doInBackground(Void... params) {
        // Loaded anew each time, for where the device is now and the language it is in.
        sessionLoader.startSessionLoad();
        // This result is the task's only output: a null here, or a config whose f is null, sends
        // onPostExecute to its error branch.
        return sessionLoader.getSessionOrNull();
    }

    @Override
    protected void onPostExecute(PartnerConfig partnerConfig) {
        if (partnerConfig == null || partnerConfig.f == null) {
            LocalizedMainActivity.showErrorScreen(activity, activity.getString(R.string.main_content_error_title),
                    activity.getString(R.string.main_content_error_description));
            return;
        }
        // The extra is put on the activity's own intent, not on a copy, so it stays there;
        // TryAgainClickListener restarts the screen with this same intent.
        Intent intent = activity.getIntent();
        intent.putExtra("initial_web_view_url", partnerConfig.f.toString());
        LocalizedMainActivity.getContentFragment(activity).handleIntent(intent);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Zeros mean no animation for enter, pop enter and pop exit, so only the removed fragment
        // fades out, and only after the content fragment already has the URL.
        fragmentManager.beginTransaction()
                .setCustomAnimations(0, android.R.anim.fade_out, 0, 0)
                .remove(fragmentManager.findFragmentById(android.R.id.content))
                .commit();
    }
}
