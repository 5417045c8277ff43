// Stand-in for a VerbAnr internal that DispatchRunnable names (unnamed): plain.
package unnamed;

public class StackFileCleaner {
    public Object stackCacheDir;
    public Object appContext;
}
