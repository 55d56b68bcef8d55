/*
 * Reacts to touch-exploration changes by switching whether the dropdown's icon view is important
 * for accessibility. It does so only when the dropdown's AutoCompleteTextView exists and is not
 * editable. Equality and hash code come from the wrapped delegate, so two listeners built over
 * equal delegates compare equal.
 */
package app.accessibility;

import dropdown.DropdownDelegate;
import dropdown.TouchDelegateCompat;
import support.ViewUtils;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final TouchDelegateCompat delegate;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TouchExplorationListener)) return false;
        TouchExplorationListener other = (TouchExplorationListener) obj;
        // Equality rests on the delegate alone, matching hashCode below.
        return this.delegate.equals(other.delegate);
    }

    public TouchExplorationListener(TouchDelegateCompat delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        DropdownDelegate dropdownDelegate = this.delegate.delegate;
        AutoCompleteTextView autoCompleteTextView = dropdownDelegate.autoCompleteTextView;
        // A null text view or an editable one leaves the icon as it is.
        if (autoCompleteTextView != null && !ViewUtils.isEditable(autoCompleteTextView)) {
            // With exploration on, the icon is hidden from accessibility services (NO); with it
            // off, the icon is exposed again (YES).
            int importantForAccessibility = enabled ? View.IMPORTANT_FOR_ACCESSIBILITY_NO : View.IMPORTANT_FOR_ACCESSIBILITY_YES;
            dropdownDelegate.iconView.setImportantForAccessibility(importantForAccessibility);
        }
    }
}
