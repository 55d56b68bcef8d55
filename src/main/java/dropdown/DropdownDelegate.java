package dropdown;

import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * A dropdown text field and the icon view beside it.
 */
public final class DropdownDelegate {
    public final AutoCompleteTextView autoCompleteTextView;
    /**
     * For a non-editable field, this icon is hidden from accessibility while touch exploration is
     * on.
     */
    public final View iconView;

    public DropdownDelegate(AutoCompleteTextView autoCompleteTextView, View iconView) {
        this.autoCompleteTextView = autoCompleteTextView;
        this.iconView = iconView;
    }
}
