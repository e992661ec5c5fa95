/*
 * Mirrors, into an AtomicBoolean that the caller owns and reads, whether a WindowInsetsController
 * lets the app control the IME's insets. Each callback overwrites the flag by testing the ime()
 * bit of the mask, so a mask without that bit gives false.
 */
package app.compat;

import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Sets the flag to whether the IME's insets are among the controllable types.
 */
public final class ControllableInsetsListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean imeControllable;

    public ControllableInsetsListener(AtomicBoolean imeControllable) {
        this.imeControllable = imeControllable;
    }

    @Override
    public final void onControllableInsetsChanged(WindowInsetsController controller, int typeMask) {
        this.imeControllable.set((typeMask & WindowInsets.Type.ime()) != 0);
    }
}
