// Stand-in for an androidx.activity internal (scrambled name) that ActionRunnable's dead SDK branch names:
// plain, holds a pending runnable.
package androidx.activity;

public class i1lLLiILI {
    public Runnable iIlIi1LIli;
}
