// Stand-in for a Google Mobile Ads internal that ConfigHolder.kt names (unnamed): plain.
package unnamed;

import java.util.Comparator;

public class EntryComparator implements Comparator<Object> {
    public EntryComparator(int kind) {
    }

    @Override
    public int compare(Object a, Object b) {
        return 0;
    }
}
