/*
 * Builds a future pipeline over a signal source and ties cleanup to its completion. execute wraps
 * the source with the configured depth and transforms it with the default strategy. It then
 * optionally adds a catch-all fallback and maps the outcome through RetryFunction. These stages
 * run on LoudnessAnalyzer.INSTANCE, while the completion listener runs on the supplied
 * ExecutorService.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public final class FutureChain implements FutureSource {
    public final SignalListener listener;
    public final AtomicReference pending = new AtomicReference();
    public final SourceConfig config;
    public final SignalSource source;
    public final SignalCallback callback;
    public final ExecutorService executor;

    public FutureChain(SourceConfig config, SignalSource source, SignalCallback callback, ExecutorService executorService, SignalListener listener) {
        this.config = config;
        this.source = source;
        this.callback = callback;
        this.executor = executorService;
        this.listener = listener;
    }

    @Override
    public final ListenableFuture execute() {
        SourceConfig currentConfig = this.config;

        // The configured depth is given to the source wrapper and is also compared with the
        // source's limit to decide on the fallback.
        int failureThreshold = currentConfig.getDepth();
        boolean retryEnabled = currentConfig.isEnabled();
        SignalSource currentSource = this.source;

        SourceWrapper sourceWrapper = new SourceWrapper(currentSource, failureThreshold);
        FutureSwitch primaryChain = FutureSwitch.start(PendingItem.wrap(currentSource.key, sourceWrapper));
        Strategy processor = Strategy.DEFAULT;
        LoudnessAnalyzer executor2 = LoudnessAnalyzer.INSTANCE;

        // The primary future is the wrapped source mapped through Strategy.DEFAULT. Example:
        // enabled, with depth 3 and limit 5, adds a stage that catches any Throwable via
        // ErrorPolicy.DEFAULT and then maps through OwnerCallback. A depth of 5, or disabled
        // retry, uses the primary future as it is.
        FallbackFuture primaryFuture = PendingItem.transform(
                primaryChain,
                processor,
                executor2);

        // Only add the error fallback when enabled and the depth differs from the source's limit
        ListenableFuture finalFuture = PendingItem.build(
                FutureSwitch.start(
                        (retryEnabled && failureThreshold != currentSource.limit)
                                ? PendingItem.transform(
                                PendingItem.catching(
                                        FutureSwitch.start(primaryFuture),
                                        Throwable.class,
                                        ErrorPolicy.DEFAULT,
                                        executor2),
                                new OwnerCallback(currentSource),
                                executor2)
                                : primaryFuture),
                new RetryFunction(this, 10),
                executor2);

        // The disconnect task holds the final future and the cleanup task. Because it is
        // registered with addListener, it runs once the returned future completes in any way,
        // including cancellation.
        CleanupTask cleanupTask = new CleanupTask(this, 2);
        DisconnectTask disconnectTask = new DisconnectTask(0, finalFuture, cleanupTask);
        finalFuture.addListener(disconnectTask, executor);

        return finalFuture;
    }
}
