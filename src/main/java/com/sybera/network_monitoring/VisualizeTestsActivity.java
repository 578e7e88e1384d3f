/*
 * Debug screen that shows the monitoring runner's log and can start a run. While started it is
 * registered on the default EventBus and appends each DebugLogger line on the main thread, keeping
 * only the newest lines. Its button sends an intent to MonitoringTestService.
 */
package com.sybera.network_monitoring;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.R;
import com.sybera.common.events.DebugLogger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Vector;

public class VisualizeTestsActivity extends FragmentActivity implements View.OnClickListener {
    private TextView logsView;
    private TextView apView;
    private TextView bssidView;
    private TextView signalStrengthView;
    private TextView pingRttGatewayView;
    private TextView pingRttView;
    private TextView bandwidthView;
    private Button runButton;

    /**
     * Upper bound on the number of log lines kept.
     */
    private final int maxLogLines = 44;
    /**
     * Log lines in arrival order; only onEvent touches the list, and it runs on the main thread.
     */
    private final Vector results = new Vector();

    public static void start(Activity activity) {
        Intent i = new Intent(activity, VisualizeTestsActivity.class);
        com.facebook.h.d.u.a(i, activity);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Manually trigger test runner.
        Intent toStart = MonitoringTestService.createIntent(this);
        com.facebook.h.d.u.b(toStart, this);
    }

    /**
     * The test run's log lines, newest last; only the last maxLogLines are shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DebugLogger event) {
        results.add(event.getLogLine());
        // With 44 lines already held, the 45th is added and the first is removed, so the window
        // slides by one.
        if (results.size() > maxLogLines) {
            results.remove(0);
        }
        // Rebuilds the whole text from the list on every event instead of appending to it.
        logsView.setText(TextUtils.join("\n", results));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The system bar background flag is available only from Lollipop, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        setContentView(R.layout.test_visualizer);

        logsView = (TextView) findViewById(R.id.textViewLogs);
        // Lets the log view scroll its own text.
        logsView.setMovementMethod(new ScrollingMovementMethod());

        apView = (TextView) findViewById(R.id.textViewAP);
        bssidView = (TextView) findViewById(R.id.textViewBSSID);
        signalStrengthView = (TextView) findViewById(R.id.textViewSignalStrength);
        pingRttGatewayView = (TextView) findViewById(R.id.textViewPingRTTGW);
        pingRttView = (TextView) findViewById(R.id.textViewPingRTT);
        bandwidthView = (TextView) findViewById(R.id.textViewBandwidth);

        runButton = (Button) findViewById(R.id.button);
        // The activity is the listener, and onClick starts a run without checking which view was
        // tapped.
        runButton.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only from onStart to onStop, and the subscriber is not sticky, so lines
        // posted while the screen is hidden are not received.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

}
