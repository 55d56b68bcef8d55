/*
 * A Progression over ints, built directly from first, last and step.
 */
package ranges;

public final class IndexRange extends Progression {
    public IndexRange(int first, int last, int step) {
        super(first, last, step);
    }
}
