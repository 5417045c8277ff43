// Stand-in for a Play Billing internal that ServiceConnectionHandler's branch 1 posts (unnamed): the disconnect
// message. Plain.
package unnamed;

public class DelayedAction {
    public DelayedAction(Object connection, int kind) {
    }
}
