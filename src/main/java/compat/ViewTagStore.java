package compat;

import java.util.WeakHashMap;

/**
 * Tags kept per view, dropped when the view is collected.
 */
public final class ViewTagStore {
    public static final WeakHashMap tags = new WeakHashMap();

    private ViewTagStore() {
    }
}
