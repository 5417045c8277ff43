/*
 * Wraps a long array with a logical size, so only the first size elements take part in equality,
 * hashing, access and printing. The array is stored as given, not copied, and EMPTY stands for a
 * list with no elements.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.io.Serializable;

public final class LongList implements Serializable {
    public static final LongList EMPTY = new LongList(new long[0], 0);
    public final long[] values;
    public final int size;

    public LongList(long[] values, int size) {
        this.values = values;
        this.size = size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof LongList)) {
            return false;
        } else {
            LongList longList = (LongList) obj;
            // Lists of different size are never equal, whatever their arrays hold beyond size.
            if (longList.size != size) {
                return false;
            } else {
                for (int i = 0; i < size; ++i) {
                    if (get(i) != longList.get(i)) {
                        return false;
                    }
                }

                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        int i = 1;

        // Folds each element's Long.hashCode with factor 31 from a seed of 1; e.g. {1, 2} gives
        // (31 + 1) × 31 + 2 = 994.
        for (int j = 0; j < size; ++j) {
            long l = values[j];
            i = i * 31 + Long.hashCode(l);
        }

        return i;
    }

    public final long get(int i) {
        // The index is checked against size, not the array length, so slots past size cannot be
        // read here.
        Preconditions.checkElementIndex(i, size);
        return values[i];
    }

    @Override
    public final String toString() {
        int size = this.size;
        String obj;
        if (size != 0) {
            // Reserves about five characters per element as a starting capacity.
            StringBuilder stringBuilder = new StringBuilder(size * 5);
            stringBuilder.append('[');

            long[] values = this.values;
            stringBuilder.append(values[0]);

            for (int i = 1; i < size; i++) {
                stringBuilder.append(", ");
                stringBuilder.append(values[i]);
            }

            stringBuilder.append(']');
            obj = stringBuilder.toString();
        } else {
            // An empty list prints as "[]"; otherwise {1, 2, 3} prints as "[1, 2, 3]".
            obj = "[]";
        }
        return obj;
    }
}
