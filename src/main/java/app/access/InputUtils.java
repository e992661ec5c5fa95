/*
 * Tells whether a dropdown text view accepts typed text: it gives false only when the input type
 * is exactly TYPE_NULL.
 */
package app.access;

import android.text.InputType;
import android.widget.AutoCompleteTextView;

public final class InputUtils {
    /**
     * Whether the view takes typed input.
     */
    public static boolean isEditable(AutoCompleteTextView autoCompleteTextView) {
        return autoCompleteTextView.getInputType() != InputType.TYPE_NULL;
    }
}
