/*
 * Switches the light navigation bar on or off through legacy system UI flags on the window. The
 * window and the set/unset helpers come from WindowHelperBase.
 */
package app.compat;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class WindowFlagsHelper extends WindowHelperBase {
    @Override // WindowHelperBase
    public final void setFullscreen(boolean z) {
        Window window = this.window;
        if (z) {
            // Drop translucent navigation and let the window draw the system bar backgrounds
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Set only after the window draws its own bar backgrounds, which is where the light
            // style shows.
            setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            return;
        }
        // Turning off only clears the UI flag; the window flags added above stay in place.
        unsetSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }

    public WindowFlagsHelper(Window window, HostViewHelper helper) {
        super(window, helper);
    }
}
