/*
 * Two small helpers: sizeOrDefault returns a Collection's size, or 10 for any other Iterable, and
 * toMap turns a list of pairs into a map that keeps the pairs' order.
 */
package collections;

import androidx.core.util.Pair;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CollectionUtils {
    public static int sizeOrDefault(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }

    public static Map toMap(List<Pair> pairs) {
        Map map = new LinkedHashMap(pairs.size());
        for (Pair pair : pairs) {
            // A later pair with the same first value replaces the earlier value but keeps the
            // earlier pair's place in the order.
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
