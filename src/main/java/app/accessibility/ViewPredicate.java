/*
 * Single-method test that decides whether a given View matches a condition.
 */
package app.accessibility;

import android.view.View;

public interface ViewPredicate {
    boolean matches(View view);
}
