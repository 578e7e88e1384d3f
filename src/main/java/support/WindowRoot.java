/*
 * Pairs a window's decor view with its attributes, so a dump can start from the view and still
 * tell the window's type.
 */
package support;

import android.view.View;
import android.view.WindowManager;

/**
 * A top-level window: its root view and its layout params (window type).
 */
public class WindowRoot {
    public final View view;
    public final WindowManager.LayoutParams layoutParams;

    public WindowRoot(View view, WindowManager.LayoutParams layoutParams) {
        this.view = view;
        this.layoutParams = layoutParams;
    }
}
