// Stand-in for an AndroidX Media internal that BackgroundTaskRunner names (unnamed): plain.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ClientRecord {
    public Owner owner;
    public Client client;

    public static class Owner {
        public final Map<Object, Object> callbacks = new HashMap<>();
    }

    public static class Client {
        public Object messenger;
    }
}
