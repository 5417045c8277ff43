// Stand-in for an androidx.fragment internal (scrambled name) that BackgroundTaskRunner's dead SDK branch
// names: plain, does nothing.
package androidx.fragment.app;

public class iilLiILi {
    public void IlLL11iiiIlLL() {
    }
}
