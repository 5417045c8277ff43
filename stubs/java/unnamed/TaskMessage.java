// Stand-in for a Play Billing internal that ServiceConnectionHandler's branch 1 posts (unnamed): a connect message.
// Plain.
package unnamed;

public class TaskMessage {
    public TaskMessage(int what, Object source, Object payload) {
    }
}
