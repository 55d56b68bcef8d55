package app.keys;

/**
 * Holds the sixteen values a correct Stage 2 input must produce, compared element by element.
 */
public abstract class StageKeys {
    // Expected output of the native Stage 2 transform for the correct input.
    public static final int[] expectedKey = {250, 113, 87, 185, 6, 125, 167, 156, 4, 0, 229, 239, 119, 155, 187, 95};
}
