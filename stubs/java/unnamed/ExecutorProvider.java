// Stand-in for a Google DataTransport internal that MultiModeAdapter names (unnamed): plain.
package unnamed;

public interface ExecutorProvider {
    Object execute();
}
