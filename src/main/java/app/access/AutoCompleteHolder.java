package app.access;

import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * A dropdown text view and its icon view.
 */
public final class AutoCompleteHolder {
    public AutoCompleteTextView textView;
    public View view;
}
