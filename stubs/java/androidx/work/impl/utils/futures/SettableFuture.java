// Stand-in for androidx.work (impl.utils.futures.SettableFuture) that dead SDK branches name:
// plain, keeps the result or failure.
package androidx.work.impl.utils.futures;

public class SettableFuture {
    public volatile Object result;

    public boolean set(Object value) {
        result = value;
        return true;
    }

    public boolean setException(Throwable failure) {
        result = failure;
        return true;
    }
}
