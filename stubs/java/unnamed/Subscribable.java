// Stand-in for an SDK internal (subscribable source) that TaskRunnable names (unnamed): plain.
package unnamed;

public interface Subscribable {
    void subscribe(CallbackAdapter onValue, ErrorCallbackAdapter onError);
}
