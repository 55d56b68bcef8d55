/*
 * Declares an abstract subclass of ViewUtils that adds no members of its own.
 */
package app.accessibility;

import support.ViewUtils;

public abstract class AccessibilityHelperBase extends ViewUtils {
}
