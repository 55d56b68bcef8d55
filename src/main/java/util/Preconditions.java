package util;

/**
 * The same checks as runtime.Preconditions, under the names that the screens and widgets call.
 */
public final class Preconditions extends runtime.Preconditions {
    public static void checkNotNullExpressionValue(Object value, String expression) {
        checkNotNullExpression(value, expression);
    }

    public static void throwUninitializedPropertyAccess(String property) {
        throwUninitialized(property);
    }
}
