// Stand-in for a kotlinx.serialization internal that AdAnalyticsUtils and MultiplexRunnable names (unnamed): plain.
package unnamed;

public interface ClassBuilderAction {
    void invoke(ClassSerialDescriptorBuilder builder);
}
