// Stands in for androidx.collection.ArrayMap; working replacement (a plain hash map).
package t;

import java.util.HashMap;

public class b_2<K, V> extends HashMap<K, V> {
    public b_2() {
    }

    public b_2(int capacity) {
        super(capacity);
    }
}
