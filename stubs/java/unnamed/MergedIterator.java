// Stand-in for a Firebase components internal that AdAnalyticsUtils names (unnamed): plain.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

public class MergedIterator implements Iterator<Object> {
    public MergedIterator(ComponentSet components, Set direct, Set aliases) {
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
