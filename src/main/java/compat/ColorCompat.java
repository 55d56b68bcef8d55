package compat;

import android.content.Context;

public final class ColorCompat {
    private ColorCompat() {
    }

    /**
     * The colour of a colour resource, in the context's theme.
     */
    public static int getColor(Context context, int colorRes) {
        // Resolves through the context's theme, so contexts with different themes can give
        // different values.
        return context.getColor(colorRes);
    }
}
