// Bridge: stands in for androidx.collection.LongSparseArray under the shrunk build's name; hands the work on to
// collection 1.0.0.
package q;

import androidx.collection.LongSparseArray;

public class e_2<E> extends LongSparseArray<E> {

    public e_2(int initialCapacity) {
        super(initialCapacity);
    }

    public E e(long key) {
        return get(key);
    }

    public void h(long key, E value) {
        put(key, value);
    }

    public int i() {
        return size();
    }

    public long g(int index) {
        return keyAt(index);
    }

    public E j(int index) {
        return valueAt(index);
    }
}
