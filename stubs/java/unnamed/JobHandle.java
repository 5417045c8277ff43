// Stand-in for a kotlinx.coroutines internal that BackgroundTaskRunner and MultiModeAdapter names (unnamed): plain.
package unnamed;

public interface JobHandle {
    void cancel(Throwable cause);

    Object invokeOnCompletion(CompletionCallback handler);
}
