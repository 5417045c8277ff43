// Stand-in for an androidx.lifecycle internal (LiveData under its scrambled name) that BackgroundTaskRunner's
// dead SDK branch names: plain, does nothing with the value.
package androidx.lifecycle;

public class i1iL1ILlll1lL {
    public static final Object IIiLLLI1IIi11 = new Object();

    public final Object i1lLLiILI = new Object();
    public volatile Object II1IlLi1iL = IIiLLLI1IIi11;

    public void II1IlLi1iL(Object newValue) {
    }
}
