package app.compat;

import android.view.View;
import android.view.Window;

/**
 * Base of the window helpers: sets and clears system UI flags on the window's decor view.
 */
public abstract class WindowHelperBase {
    public final Window window;

    public WindowHelperBase(Window window, HostViewHelper helper) {
        this.window = window;
    }

    public abstract void setFullscreen(boolean z);

    public final void setSystemUiFlag(int flag) {
        View decorView = this.window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flag);
    }

    public final void unsetSystemUiFlag(int flag) {
        View decorView = this.window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~flag);
    }
}
