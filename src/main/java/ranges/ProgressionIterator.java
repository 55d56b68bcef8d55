package ranges;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Steps through a progression; its fields are public so that callers may step it by hand.
 */
public final class ProgressionIterator implements Iterator<Integer> {
    public boolean hasMore;
    public int nextValue;
    /** The last value that the steps reach, which may fall short of the progression's last. */
    public final int finalValue;
    public final int step;

    public ProgressionIterator(int first, int last, int step) {
        this.step = step;
        // Moves last back onto the step grid. From 0 to 10 by 3 this gives 9, and from 10 down to
        // 0 by -3 it gives 1. A zero step makes floorMod throw ArithmeticException.
        this.finalValue = step > 0 ? last - Math.floorMod(last - first, step) : last + Math.floorMod(first - last, -step);
        this.hasMore = step > 0 ? first <= last : first >= last;
        // An empty progression starts at finalValue with hasMore false, so next() throws at once.
        this.nextValue = hasMore ? first : finalValue;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public Integer next() {
        int value = nextValue;
        // Stopping on finalValue, never past last, keeps nextValue from stepping beyond the range.
        if (value == finalValue) {
            if (!hasMore) {
                throw new NoSuchElementException();
            }
            hasMore = false;
        } else {
            nextValue += step;
        }
        return value;
    }
}
