// Stand-in for a Google Mobile Ads internal that ResourceHolder names (unnamed): plain.
package unnamed;

import java.util.concurrent.Executor;

public interface ListeningExecutor extends Executor {
}
