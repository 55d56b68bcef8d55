package collections;

public final class CollectionsUtil {
    private CollectionsUtil() {
    }

    /**
     * A hash table capacity that holds the given number of entries at the default load factor
     * (0.75) without rehashing.
     */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 3) {
            // Small sizes get one spare slot, so 2 gives 3.
            return expectedSize + 1;
        }
        // For example, 12 gives 12 / 0.75 + 1 = 17.
        return (int) (expectedSize / 0.75f + 1.0f);
    }
}
