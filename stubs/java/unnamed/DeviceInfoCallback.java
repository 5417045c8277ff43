// Stand-in for an SDK internal that DispatchRunnable names (unnamed): the volume observer's source (kind 16), plain.
package unnamed;

public interface DeviceInfoCallback {
}
