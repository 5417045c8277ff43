// Stand-in for an SDK internal that BackgroundTaskRunner names (unnamed): plain.
package unnamed;

public class RegisterTask {
    public Registry registry;

    public static class Registry {
        public void register(RegisterTask task) {
        }
    }
}
