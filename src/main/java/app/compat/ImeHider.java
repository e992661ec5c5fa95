/*
 * Hides the soft keyboard through the view's WindowInsetsController. It falls back to the base
 * HostViewHelper behaviour when no view or controller is available.
 */
package app.compat;

import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeHider extends HostViewHelper {
    public View view;

    public ImeHider(int i, Object obj) {
        super(i, obj);
    }

    @Override // HostViewHelper
    public final void hideKeyboard() {
        View view = this.view;
        WindowInsetsController insetsController = view != null ? view.getWindowInsetsController() : null;
        if (insetsController == null) {
            super.hideKeyboard();
            return;
        }
        // The flag goes to a ControllableInsetsListener that is registered only for the length of
        // this call. If the flag is still false afterwards, InputMethodManager is also asked to
        // hide the keyboard.
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        ControllableInsetsListener controllableInsetsListener = new ControllableInsetsListener(atomicBoolean);
        insetsController.addOnControllableInsetsChangedListener(controllableInsetsListener);
        if (!atomicBoolean.get() && view != null) {
            Object systemService = view.getContext().getSystemService("input_method");
            ((InputMethodManager) systemService).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Removed before hide so the listener does not outlive this call.
        insetsController.removeOnControllableInsetsChangedListener(controllableInsetsListener);
        // Reached on every path that found a controller, whatever the flag held.
        insetsController.hide(WindowInsets.Type.ime());
    }
}
