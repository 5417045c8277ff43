// Stand-in for an SDK internal (log tag) that TaskRunnable names (unnamed): plain.
package unnamed;

public class RequestTags {
    public static String TAG = "RequestForwarder";
}
