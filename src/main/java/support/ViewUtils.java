package support;

import android.database.Cursor;
import android.text.InputType;
import android.widget.AutoCompleteTextView;

public abstract class ViewUtils {
    /**
     * A text view is editable unless its input type is TYPE_NULL.
     */
    public static boolean isEditable(AutoCompleteTextView view) {
        return view.getInputType() != InputType.TYPE_NULL;
    }

    /**
     * Closes the cursor; when an earlier error is given, a failure to close is added to it as
     * suppressed instead of replacing it.
     */
    public static void closeFinally(Cursor cursor, Throwable cause) {
        // Without an earlier error, a failure to close propagates to the caller.
        if (cause == null) {
            cursor.close();
            return;
        }
        try {
            cursor.close();
        } catch (Throwable closeError) {
            // The close error is kept on cause and is not rethrown here.
            cause.addSuppressed(closeError);
        }
    }
}
