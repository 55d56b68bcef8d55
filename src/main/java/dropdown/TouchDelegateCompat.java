package dropdown;

/**
 * Wraps the dropdown delegate that a touch exploration listener acts on.
 */
public final class TouchDelegateCompat {
    public final DropdownDelegate delegate;

    /**
     * Listeners built on the same wrapper compare equal and share a hash code.
     */
    public TouchDelegateCompat(DropdownDelegate delegate) {
        this.delegate = delegate;
    }
}
