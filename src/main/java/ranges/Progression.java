/*
 * Holds the bounds and step of an int sequence; each iterator call starts a fresh
 * ProgressionIterator, so separate iterations never share a position.
 */
package ranges;

import java.util.Iterator;

/**
 * The ints from first to last by step.
 */
public abstract class Progression implements Iterable<Integer> {
    private final int first;
    private final int last;
    private final int step;

    protected Progression(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new ProgressionIterator(first, last, step);
    }
}
