// Stand-in for an androidx.activity internal (ComponentActivity's ReportFullyDrawnExecutorImpl) that ActionRunnable's
// dead SDK branch names: plain, holds a pending runnable.
package androidx.activity;

public class ReportFullyDrawnExecutorImpl {
    public Runnable mRunnable;
}
