/*
 * Reacts to touch exploration turning on or off by changing whether an autocomplete holder's view
 * is important for accessibility. Nothing changes when there is no text view or when the text view
 * is editable. Equality and hashing go through the delegate, so two listener instances wrapping
 * the same delegate count as the same listener when added or removed.
 */
package app.access;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final ViewHolderRef delegate;

    public TouchExplorationListener(ViewHolderRef viewHolderRef) {
        this.delegate = viewHolderRef;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TouchExplorationListener) {
            ViewHolderRef viewHolderRef = this.delegate;
            ViewHolderRef viewHolderRef2 = ((TouchExplorationListener) obj).delegate;
            // Assumes delegate is non-null; a null delegate throws NullPointerException here and
            // in hashCode.
            return viewHolderRef.equals(viewHolderRef2);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean z) {
        // Assumes the delegate's target is an AutoCompleteHolder; any other type throws
        // ClassCastException.
        AutoCompleteHolder autoCompleteHolder = (AutoCompleteHolder) this.delegate.target;
        AutoCompleteTextView autoCompleteTextView = autoCompleteHolder.textView;
        if (autoCompleteTextView == null || InputUtils.isEditable(autoCompleteTextView)) {
            return;
        }
        // While exploration is on the view is marked not important (NO); when it turns off it is
        // marked important again (YES).
        autoCompleteHolder.view.setImportantForAccessibility(z ? View.IMPORTANT_FOR_ACCESSIBILITY_NO : View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }
}
