/*
 * The host's part: starts the stand-in partner server and the app under Robolectric (which
 * creates the manifest's application), launches the manifest's launcher activity, follows the
 * activities it starts, then prints the texts the screen shows and saves it as target/screen.png.
 * Run through `mvn -B -q process-test-classes exec:exec@run-app` (README), at a phone's density.
 */
package standin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * main runs this one test through JUnit and exits with 1 when it fails. The server is stopped in
 * the finally block, so it stops even when the launch or drawing throws. print walks the view tree
 * depth first, skipping any view that is not visible and everything under it, and shows an empty
 * text's hint in brackets.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {
  public static void main(String[] args) {
    System.exit(JUnitCore.runClasses(AppRun.class).wasSuccessful() ? 0 : 1);
  }

  @Test
  public void run() throws Exception {
    PartnerServer server = new PartnerServer();
    server.start(443);
    try {
      Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
          .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
      Activity activity = Robolectric.buildActivity(
          Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
      Intent next;
      while ((next = Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
        activity = Robolectric.buildActivity(
            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
      }
      Shadows.shadowOf(Looper.getMainLooper()).idle();
      System.out.println("Screen: " + activity.getClass().getName());
      View root = activity.getWindow().getDecorView();
      print(root);
      Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
    } finally {
      server.stop();
    }
  }

  private static void print(View view) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView) {
      TextView text = (TextView) view;
      String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
      System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
