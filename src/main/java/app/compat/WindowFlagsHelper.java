package app.compat;

import android.view.Window;

public final class WindowFlagsHelper extends WindowHelperBase {
    @Override // WindowHelperBase
    public final void setFullscreen(boolean z) {
        Window window = this.window;
        if (z) {
            // Drop translucent navigation and let the window draw the system bar backgrounds
            window.clearFlags(134217728);
            window.addFlags(Integer.MIN_VALUE);
            // Flag 16 is set only after the window flags change.
            setSystemUiFlag(16);
            return;
        }
        // Turning off only clears flag 16; window flags set by an earlier true call stay.
        unsetSystemUiFlag(16);
    }

    public WindowFlagsHelper(Window window, HostViewHelper helper) {
        super(window, helper);
    }
}
