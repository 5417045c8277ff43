// Stand-in for an ExoPlayer internal that ResourceHolder names (unnamed): plain.
package unnamed;

import java.util.function.IntConsumer;

public class DeviceIdListener implements IntConsumer {
    public DeviceIdListener(Object owner) {
    }

    @Override
    public void accept(int deviceId) {
    }
}
