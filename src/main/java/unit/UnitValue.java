package unit;

/**
 * The single value returned by callbacks that have nothing to return.
 */
public final class UnitValue {
    /**
     * This is the only instance, because the constructor is private, so it can be compared by
     * reference.
     */
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }
}
