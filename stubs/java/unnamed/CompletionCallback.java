// Stand-in for a kotlinx.coroutines internal that MultiModeAdapter names (unnamed): plain.
package unnamed;

public class CompletionCallback {
    public CompletionCallback(int kind, Object completer, Object job) {
    }
}
