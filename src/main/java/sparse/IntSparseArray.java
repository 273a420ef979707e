package sparse;

/**
 * Parallel arrays of keys and values, each with room for 10 entries, where count gives the number
 * reported as the size.
 */
public final class IntSparseArray {
    public int[] keys = new int[10];
    public Object[] values = new Object[10];
    public int count;

    public int size() {
        return count;
    }

    public Object valueAt(int index) {
        return values[index];
    }
}
