/*
 * A list with no elements, shared through one instance; AbstractList builds iteration and equality
 * on size 0, and get always throws, whatever the index.
 */
package collections;

import java.util.AbstractList;

/**
 * The empty list, shared.
 */
public final class EmptyList extends AbstractList<Object> {
    public static final EmptyList instance = new EmptyList();

    private EmptyList() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list has no element at index " + index);
    }

    @Override
    public int size() {
        return 0;
    }
}
