package functions;

/**
 * The same callback as callbacks.ResultCallback, written as a function: onResult calls invoke.
 */
public interface ResultCallback extends callbacks.ResultCallback {
    Object invoke(Object value);

    @Override
    default void onResult(Object result) {
        invoke(result);
    }
}
