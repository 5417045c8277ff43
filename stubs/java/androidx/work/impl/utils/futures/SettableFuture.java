// Stand-in for androidx.work (impl.utils.futures.SettableFuture, scrambled members) that dead SDK branches name:
// plain, keeps the result or failure.
package androidx.work.impl.utils.futures;

public class SettableFuture {
    public volatile Object result;

    public boolean iLIIIIilI1ilI(Object value) {
        result = value;
        return true;
    }

    public boolean iLIIL1IiL1i(Throwable failure) {
        result = failure;
        return true;
    }
}
