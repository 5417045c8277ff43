// Stand-in for a Glide internal that BackgroundTaskRunner names (unnamed): plain.
package unnamed;

public class ReferenceCleaner {
    public Object referenceQueue;

    public void cleanupReference(TrackedReference reference) {
    }
}
