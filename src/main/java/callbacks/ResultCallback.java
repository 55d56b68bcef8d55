package callbacks;

/**
 * Receives a result, such as the pattern that PatternLockView reports when a gesture ends.
 */
public interface ResultCallback {
    /**
     * What the returned value means is left to each implementation.
     */
    Object invoke(Object value);
}
