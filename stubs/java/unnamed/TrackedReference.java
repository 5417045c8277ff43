// Stand-in for a Glide internal that BackgroundTaskRunner names (unnamed): plain.
package unnamed;

public interface TrackedReference {
}
