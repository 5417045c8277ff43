/*
 * Iterates one of three collection shapes, picked by kind: a Slice read through its backing array,
 * a LazyList that fills a cache from a source iterator on demand, or a BitsHolder whose packed
 * bits map to values. A single position cursor counts the elements already returned, and removal
 * is never supported.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class CollectionIterator implements Iterator {

    public final int kind;
    public final AbstractCollection collection;
    public int position;

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0: {
                Slice source = (Slice) collection;
                // The span length() minus offset() bounds the cursor, so with length 10 and offset
                // 4 only six elements are visited, at indices 4 to 9.
                return position < source.length() - source.offset();
            }
            case 1: {
                LazyList source = (LazyList) collection;
                // Also true while the source still has items, even after the cache is used up.
                return position < source.items.size()
                        || source.source.hasNext();
            }
            default: {
                PackedBits bits = (PackedBits) ((BitsHolder) collection).bits;
                return position < bits.length;
            }
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0: {
                if (position >= ((Slice) collection).length()
                        - ((Slice) collection).offset()) {
                    throw new NoSuchElementException();
                } else {
                    ObjectArray storage = ((Slice) collection).storage;
                    int index = ((Slice) collection).offset() + position;
                    Object element = storage.elements[index];
                    position++;
                    return element;
                }
            }
            case 1: {
                LazyList collection = (LazyList) this.collection;
                List<Object> list;
                // When the cursor passes the end of the cache, one item is pulled from the source
                // and appended, and the recursive call then returns it from the cache at the same
                // position.
                if (position >= (list = collection.items).size()) {
                    Object e = collection.source.next();
                    list.add(e);
                    return next();
                }
                return list.get(position++);
            }
            default: {
                int i = position++;
                PackedBits bits = (PackedBits) ((BitsHolder) collection).bits;
                // Only the low five bits of each data entry select the value, so an entry of 37
                // looks up index 5.
                return bits.valueAt(bits.data[i] & 31);
            }
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0: {
                throw new UnsupportedOperationException();
            }
            case 1: {
                throw new UnsupportedOperationException();
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    public CollectionIterator(AbstractCollection collection, int kind) {
        this.kind = kind;
        this.collection = collection;
        this.position = 0;
    }
}
