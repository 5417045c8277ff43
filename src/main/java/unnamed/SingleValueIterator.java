/*
 * An iterator over exactly one value: hasNext is true until next returns the value once, after
 * which next throws NoSuchElementException.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class SingleValueIterator extends BaseIterator {
    /**
     * Set by the first next call and never reset.
     */
    public boolean consumed;
    public final Object value;

    public SingleValueIterator(Object obj) {
        super(0);
        this.value = obj;
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        if (!this.consumed) {
            this.consumed = true;
            return this.value;
        }
        throw new NoSuchElementException();
    }
}
