// Stand-in for an AndroidX Media internal (ServiceCallbacksCompat) that TaskRunnable names (unnamed): plain.
package unnamed;

public class MessengerCallbacks {
    public Object payload;
}
