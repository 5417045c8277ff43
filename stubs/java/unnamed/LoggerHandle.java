// Stand-in for a Google Play services Clearcut internal that ConfigHolder.kt names (unnamed): plain.
package unnamed;

public class LoggerHandle {
    public boolean isAvailable;
    public EventBuilder eventBuilder;

    public static class EventBuilder {
        public void setPayload(byte[] payload) {
        }

        public void setEventCode(int code) {
        }

        public void setFlowId(int flowId) {
        }

        public void complete() {
        }

        public void submit() {
        }
    }
}
