// Stand-in for an SDK internal that ConfigHolder.kt names (unnamed): plain.
package unnamed;

import java.util.concurrent.Executor;

public class MessageSender {
    public Config config;
    public Transport transport;
    public Object callback;
    public Store store;
    public Session session;

    public static class Config {
        public boolean storeLocally;
        public Object target;
    }

    public static class Transport {
        public void send(String message, Object target, Object callback, Object extra) {
        }
    }

    public static class Store {
        public Executor executor;
    }

    public static class Session {
        public String id;
    }
}
