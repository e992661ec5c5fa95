package app.compat;

import app.access.ActionNames;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The host of a view: answers node queries for its virtual views (none here; a subclass answers)
 * and hides the soft keyboard from the window of the View it was built with.
 */
public class HostViewHelper {
    public final int type;
    public final Object owner;

    public HostViewHelper(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    public ActionNames createNodeInfo(int virtualViewId) {
        return null;
    }

    public ActionNames findFocusedNode(int focus) {
        return null;
    }

    public boolean performNodeAction(int virtualViewId, int action, Bundle bundle) {
        return false;
    }

    public void hideKeyboard() {
        View view = (View) this.owner;
        Object systemService = view.getContext().getSystemService("input_method");
        ((InputMethodManager) systemService).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
