// Stand-in for a Room internal that BackgroundTaskRunner names (unnamed): plain.
package unnamed;

import java.util.Iterator;

public interface EntryIterator extends Iterator<Object> {
}
