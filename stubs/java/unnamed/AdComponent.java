// Stand-in for a Google Mobile Ads internal that ResourceHolder names (unnamed): plain.
package unnamed;

import java.util.concurrent.Executor;

public class AdComponent {
    public RequestSource requestSource;
    public TaskGraph taskGraph;
    public Executor backgroundExecutor;
}
