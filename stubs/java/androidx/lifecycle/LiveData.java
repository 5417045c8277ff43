// Stand-in for an androidx.lifecycle internal (LiveData) that BackgroundTaskRunner's
// dead SDK branch names: plain, does nothing with the value.
package androidx.lifecycle;

public class LiveData {
    public static final Object NOT_SET = new Object();

    public final Object mDataLock = new Object();
    public volatile Object mPendingData = NOT_SET;

    public void setValue(Object newValue) {
    }
}
