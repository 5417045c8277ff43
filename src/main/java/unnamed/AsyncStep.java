/*
 * Runs one of two asynchronous steps, chosen by stepId. Step 0 builds an ad overlay launch for a
 * Uri and starts an overlay load. Any other stepId continues or restarts a load request, based on
 * a Resolution input. The five Object fields are untyped so that one class can carry either step's
 * collaborators, and apply casts them to the types its branch expects, so the wrong kinds for a
 * stepId throw ClassCastException. In the load branch, the ResourceOwner's pendingRequest is
 * cleared when an existing result is taken over, and is set to the result holder when a fresh task
 * is submitted.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.client.zzx;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.internal.ads.zzcbv;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class AsyncStep implements AsyncFunction {
    /**
     * Picks the branch in apply: 0 runs the overlay launch, and every other value runs the load
     * continuation.
     */
    public final int stepId;
    /**
     * A SessionOwner for step 0, otherwise a ResourceOwner whose lock, queue, loader and executor
     * the continuation uses.
     */
    public final Object owner;
    /**
     * The Uri to launch for step 0, otherwise the current RequestTask fetcher.
     */
    public final Object uri;
    /**
     * A RequestSpec for step 0, otherwise the LoadRequest being continued.
     */
    public final Object request;
    public final Object executor;
    /**
     * For step 0, a CallerTagHolder whose tag goes into the overlay parcel; otherwise a
     * ResultHolder, which becomes the owner's pendingRequest after a submit.
     */
    public final Object callerTag;

    public AsyncStep(Object owner, Object uri, Object request, Object executor, Object callerTag, int stepId) {
        this.stepId = stepId;
        this.owner = owner;
        this.uri = uri;
        this.request = request;
        this.executor = executor;
        this.callerTag = callerTag;
    }

    @Override
    public final ListenableFuture apply(Object input) {
        switch (stepId) {
            case 0: {
                SessionOwner sessionOwner = (SessionOwner) owner;
                Uri uri = (Uri) this.uri;
                RequestSpec spec = (RequestSpec) request;
                ExecutorHolder holder = (ExecutorHolder) this.executor;
                CallerTagHolder callerHolder = (CallerTagHolder) callerTag;
                try {
                    // Each call makes a fresh intent and gives it the Uri as data before wrapping
                    // it.
                    Intent intent = new IntentFactory().create().intent;
                    intent.setData(uri);
                    zzc zzcVar = new zzc(intent, null);
                    // The listener starts empty because the parcel does not exist yet. The
                    // listener goes into the loader's task, and the parcel needs that loader's
                    // source, so the parcel is attached afterwards at setParcel.
                    OverlayListener listener = new OverlayListener() { };
                    ProviderInfo info = (ProviderInfo) sessionOwner.info;
                    RequestHolder requestHolder = new RequestHolder(
                            spec,
                            holder,
                            null
                    );
                    WrappedTask wrappedTask = new WrappedTask(
                            12,
                            new VariantHolder(
                                    17,
                                    sessionOwner,
                                    listener,
                                    holder,
                                    false
                            ),
                            null
                    );
                    OverlayLoader overlayLoader = new OverlayLoader(
                            info.key,
                            info.value,
                            requestHolder,
                            wrappedTask
                    );
                    AdOverlayInfoParcel parcel = new AdOverlayInfoParcel(
                            zzcVar,
                            null,
                            (OverlayController) overlayLoader.source.zzb(),
                            null,
                            new VersionInfoParcel(0, 0, false),
                            null,
                            null,
                            callerHolder.tag
                    );
                    // Must follow the parcel's construction, and closes the loop between the
                    // listener and the loader that already holds it.
                    listener.setParcel(parcel);
                    ((ListenerTarget) sessionOwner.executor).notifyState(2, 3);
                    // load() runs synchronously on this thread, and its value is handed to
                    // PendingItem.immediateFuture. An exception from load is therefore thrown, not
                    // returned in a future.
                    return PendingItem.immediateFuture(overlayLoader.load());
                } catch (Throwable e) {
                    ActionState state = ActionRegistry.INSTANCE;
                    ActionState sameState = ActionRegistry.INSTANCE;
                    throw e;
                }
            }
            default: {
                ResourceOwner resourceOwner = (ResourceOwner) owner;
                RequestTask currentFetcher = (RequestTask) uri;
                LoadRequest loadRequest = (LoadRequest) request;
                KeyHolder keyHolder = (KeyHolder) executor;
                ResultHolder resultHolder = (ResultHolder) callerTag;
                Resolution resolution = (Resolution) input;
                // Stays the current fetcher unless the resolution has no result and no matching
                // in-flight load is found.
                RequestTask fetcherToUse = currentFetcher;

                if (resolution != null) {
                    KeyHolder loadRequestKeyHolder = loadRequest.key;
                    RequestTask loadRequestCurrentFetcher = loadRequest.task;
                    zzm loadRequestAdRequest = loadRequest.adRequest;
                    String loadRequestAdUnitId = loadRequest.adUnit;
                    Executor loadRequestAdInfo = loadRequest.executor;
                    zzx loadRequestRequestId = loadRequest.adInfo;
                    RequestId resolutionPromiseId = resolution.id;
                    // Copies every field of the original request but takes the request id from the
                    // resolution, so the continuation is identified by the resolved id.
                    LoadRequest continuationRequest = new LoadRequest(
                            loadRequestKeyHolder,
                            loadRequestCurrentFetcher,
                            loadRequestAdRequest,
                            loadRequestAdUnitId,
                            loadRequestAdInfo,
                            loadRequestRequestId,
                            resolutionPromiseId
                    );
                    PendingResult resolutionResultFuture = resolution.result;

                    // If the resolution already carries a result, the continuation is queued and
                    // the owner starts a task from that result with the unchanged fetcher.
                    // pendingRequest is cleared because no fresh submit happens.
                    if (resolutionResultFuture != null) {
                        resourceOwner.pendingRequest = null;
                        InterstitialListener listener = (InterstitialListener) resourceOwner.lock;
                        synchronized (listener) {
                            ((ArrayDeque) listener.queue).add(continuationRequest);
                        }
                        return resourceOwner.startTask(resolutionResultFuture, fetcherToUse);
                    } else {
                        InterstitialListener listener = (InterstitialListener) resourceOwner.lock;
                        LoadResult continuationResult = null;
                        synchronized (listener) {
                            // The state is set while the listener lock is held, before the current
                            // load is inspected.
                            listener.state = 2;
                            LoadingState currentLoadingState;
                            boolean noCurrentState;
                            // Locking the same listener again does not deadlock, because Java
                            // intrinsic locks are reentrant.
                            synchronized (listener) {
                                currentLoadingState = (LoadingState) listener.current;
                                if (currentLoadingState == null) {
                                    noCurrentState = true;
                                } else {
                                    noCurrentState = false;
                                }
                            }

                            if (noCurrentState) {
                                continuationResult = null;
                            } else {
                                // Reuse the in-flight load if it was made for the same request id
                                synchronized (currentLoadingState) {
                                    // Only a load that is neither cancelled nor finished can be
                                    // reused, and setting finished claims its result. Example: if
                                    // the in-flight request id is R1 and the resolution id is R1,
                                    // the in-flight result is taken; an id of R2 or null falls
                                    // through to queuing.
                                    if (!currentLoadingState.cancelled && !currentLoadingState.finished) {
                                        RequestId continuationRequestId = ((LoadRequest) currentLoadingState.request).requestId;
                                        if (continuationRequestId != null) {
                                            if (continuationRequestId.equals(resolutionPromiseId)) {
                                                currentLoadingState.finished = true;
                                                continuationResult = (LoadResult) currentLoadingState.result;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // A claimed result is transformed through OwnerCallback on the owner's
                        // executor, and no new fetch starts.
                        if (continuationResult != null) {
                            resourceOwner.pendingRequest = null;
                            return PendingItem.transform(
                                    continuationResult,
                                    new OwnerCallback(resourceOwner, 11),
                                    (Executor) resourceOwner.executor
                            );
                        }

                        // Nothing could be reused, so the continuation is queued. A new
                        // RequestTask is then built from the old fetcher's factory and the
                        // resolution's context, and the submit below uses it.
                        synchronized (listener) {
                            ((ArrayDeque) listener.queue).add(continuationRequest);
                        }

                        zzcbv resolutionContext = resolution.context;
                        fetcherToUse = new RequestTask(21, (Factory) fetcherToUse.factory, resolutionContext);
                    }
                }

                // Reached with a null resolution, or after a new fetcher was built. pendingRequest
                // is set only after submit returns, so a throwing submit leaves it as it was.
                RequestTask finalFetchTask = fetcherToUse;
                WrappedTask wrappedTask = (WrappedTask) resourceOwner.loader;
                ListenableFuture taskResult = wrappedTask.submit(finalFetchTask, keyHolder, resultHolder);
                resourceOwner.pendingRequest = resultHolder;
                return taskResult;
            }
        }
    }
}
