// Stand-in for a Google Mobile Ads internal that ResourceHolder names (unnamed): plain.
package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.Executor;

public class AdExecutors {
    public static final ListeningExecutorService background = MoreExecutors.newDirectExecutorService();
    public static final Executor callbacks = MoreExecutors.directExecutor();
}
