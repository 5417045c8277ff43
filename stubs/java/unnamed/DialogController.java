// Stand-in for an SDK internal that ViewClickDispatcher names (unnamed): plain.
package unnamed;

public interface DialogController {
    void close(boolean animate);
}
