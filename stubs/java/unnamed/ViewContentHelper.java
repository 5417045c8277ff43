// Stand-in for an AndroidX core internal that MultiModeAdapter names (unnamed): plain.
package unnamed;

public class ViewContentHelper {
    public static Object performReceiveContent(ContentReceiverView view, Object payload) {
        return null;
    }
}
