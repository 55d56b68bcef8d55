package model;

/**
 * The centre of one cell of the pattern grid, in view pixels.
 */
public final class PatternCell {
    /**
     * These are boxed, so readers unbox them to float, and a null coordinate throws when unboxed.
     */
    public final Float x;
    public final Float y;

    public PatternCell(Float x, Float y) {
        this.x = x;
        this.y = y;
    }
}
