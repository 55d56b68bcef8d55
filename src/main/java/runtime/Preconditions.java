package runtime;

import java.util.Objects;

/**
 * Null checks shared by the app's classes; each failure names the value that was missing.
 */
public final class Preconditions {
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter " + name + " must not be null");
        }
    }

    /**
     * Used for a computed value rather than a parameter, so the message starts with the expression
     * text.
     */
    public static void checkNotNullExpression(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /**
     * Always throws: the named property was read before it was set.
     */
    public static void throwUninitialized(String property) {
        // This method is declared void, so the compiler still needs a return or throw after each
        // call.
        throw new IllegalStateException("lateinit property " + property + " has not been initialized");
    }

    public static boolean areEqual(Object first, Object second) {
        // Null-safe: two nulls are equal, and one null with one non-null is not.
        return Objects.equals(first, second);
    }
}
