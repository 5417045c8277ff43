/*
 * Provides a single shared empty tree. Every child lookup, for any index, returns the same
 * instance, and iteration uses the shared empty iterator.
 */
package unnamed;

import java.util.Iterator;

/**
 * Singleton empty tree.
 */
public final class EmptyTree implements Tree, ItemSequence {

    public static final EmptyTree INSTANCE = new EmptyTree();

    @Override
    public final Tree getChild(int index) {
        return INSTANCE;
    }

    @Override
    public final Tree getChildOrEmpty(int index) {
        return INSTANCE;
    }

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
