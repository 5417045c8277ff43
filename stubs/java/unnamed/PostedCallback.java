// Stand-in for an SDK internal that ActionRunnable.kt names (unnamed): plain.
package unnamed;

public class PostedCallback {
    public static void dispatch(PostedCallback callback) {
    }
}
