/*
 * Two callbacks: one takes a float array with a long timestamp, the other takes no arguments.
 */
package unnamed;

public interface SensorListener {
    void onReset();

    void onSensorData(float[] values, long timestampNs);
}
