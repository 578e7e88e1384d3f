package com.sybera.network_monitoring;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.u;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.g_2;
import com.facebook.i_2;

import java.util.Vector;

/**
 * Debug screen: its button starts a test run, and it is attached to the event bus only between
 * onStart and onStop.
 */
public class VisualizeTestsActivity extends u implements View.OnClickListener {
    private TextView logsView;
    private TextView apView;
    private TextView bssidView;
    private TextView signalStrengthView;
    private TextView pingRttGatewayView;
    private TextView pingRttView;
    private TextView bandwidthView;
    private Button runButton;

    private final int maxLogLines = 44;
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
        // Starts the service directly. The run happens now and the alarm schedule is left
        // unchanged.
        com.facebook.h.d.u.b(toStart, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        setContentView(i_2.test_visualizer);

        logsView = (TextView) findViewById(g_2.textViewLogs);
        // Lets the log text scroll inside the view's own bounds.
        logsView.setMovementMethod(new ScrollingMovementMethod());

        apView = (TextView) findViewById(g_2.textViewAP);
        bssidView = (TextView) findViewById(g_2.textViewBSSID);
        signalStrengthView = (TextView) findViewById(g_2.textViewSignalStrength);
        pingRttGatewayView = (TextView) findViewById(g_2.textViewPingRTTGW);
        pingRttView = (TextView) findViewById(g_2.textViewPingRTT);
        bandwidthView = (TextView) findViewById(g_2.textViewBandwidth);

        runButton = (Button) findViewById(g_2.button);
        runButton.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // a(this) here is paired with b(this) in onStop.
        org.a.a.f.a().a(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        org.a.a.f.a().b(this);
    }

}
