// Stand-in for an androidx.fragment internal (scrambled name) that BackgroundTaskRunner's dead SDK branch
// names: plain, does nothing.
package androidx.fragment.app;

public class IIiLLLI1IIi11 {
    public void ILIi1L11I1l(boolean value) {
    }
}
