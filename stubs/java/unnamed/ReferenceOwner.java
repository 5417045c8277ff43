// Stand-in for an SDK internal (holder of an AtomicReference) that TaskRunnable names (unnamed): plain.
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public class ReferenceOwner {
    public AtomicReference<Object> reference;
}
