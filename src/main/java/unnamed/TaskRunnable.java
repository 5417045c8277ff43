/*
 * Packs many unrelated small jobs into one Runnable: the constructor stores a task number in kind
 * plus two untyped objects, and run() switches on that number, casts the two objects to the types
 * that task needs and performs it. The jobs include delivering a finished future's billing result,
 * running a queued batch of RecyclerView move animations, draining a sequential executor's queue,
 * completing a sign-in handshake, running JavaScript in a WebView, pinging click URLs and
 * attaching a PNG screenshot to a report. Each instance is built for exactly one task, so the
 * casts only hold when the constructor's arguments match the number it was given. toString
 * describes the task for numbers 0 and 12 and otherwise falls back to the default.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Messenger;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;

import androidx.media.MediaBrowserServiceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.internal.ads.zzbym;
import com.google.android.gms.signin.internal.zak;
import com.jalbenex.watermaker.billing.BillingActivity;
import com.jalbenex.watermaker.video.ffmpeg.FFmpegCmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;

import video.watermaker.remover.logo.videowatermark.R;

public final class TaskRunnable implements Runnable {
    /**
     * Second operand of the task. Its type depends on kind; for the sequential executor worker it
     * is always the SequentialExecutor being drained.
     */
    public final Object context;
    // Selects which task run() performs
    public final int kind;
    /**
     * First operand of the task. It is not final because task 12 reuses it to hold the runnable
     * currently executing, which toString reports.
     */
    public Object payload;

    /**
     * Stores the operands in argument order: obj becomes payload and obj2 becomes context.
     */
    public TaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.payload = obj;
        this.context = obj2;
    }

    /**
     * Only the view and obj2 are kept, as payload and context.
     */
    public TaskRunnable(Object obj, View view, Object obj2, int i) {
        this.kind = i;
        this.payload = view;
        this.context = obj2;
    }

    /**
     * Here the order is reversed relative to the first constructor: obj becomes context and obj2
     * becomes payload, so callers must pass them accordingly.
     */
    public TaskRunnable(Object obj, boolean z, Object obj2, int i) {
        this.kind = i;
        this.context = obj;
        this.payload = obj2;
    }

    /**
     * Runs the script in context on the ScriptHost in payload, by direct evaluation when that is
     * supported and through a javascript: URL when it is not.
     */
    private final void evaluateScript() {
        ScriptHost scriptHost = (ScriptHost) this.payload;
        String str = (String) this.context;
        boolean z;
        // Whether evaluation is supported is probed only once per process and cached in a static
        // Boolean; the class lock keeps two threads from probing at the same time or reading a
        // half-set value.
        synchronized (ScriptSupport.class) {
            if (ScriptSupport.evaluateSupported == null) {
                try {
                    // The probe runs an empty function; an IllegalStateException from it is taken
                    // to mean evaluation is unavailable, so every later call uses the URL route.
                    scriptHost.evaluateJavascript("(function(){})()", null);
                    ScriptSupport.evaluateSupported = Boolean.TRUE;
                } catch (IllegalStateException unused) {
                    ScriptSupport.evaluateSupported = Boolean.FALSE;
                }
            }
            z = ScriptSupport.evaluateSupported.booleanValue();
        }
        if (z) {
            scriptHost.evaluateJavascript(str, null);
        } else {
            // Fallback route: for example, the script "f()" is loaded as the URL "javascript:f()".
            scriptHost.loadUrl("javascript:".concat(str));
        }
    }

    /**
     * Worker loop of a sequential executor. It claims the executor by moving it to state 4, then
     * takes one task at a time off the queue and runs it outside the lock until the queue is
     * empty, at which point the state goes back to 1 (IDLE in toString).
     */
    public void drainSequentialQueue() {
        Runnable runnable;
        boolean z = false;
        int i = 0;
        try {
            while (true) {
                synchronized (((SequentialExecutor) this.context).queue) {
                    // The claim happens only on the first pass; i marks that this worker already
                    // owns the executor so later passes just poll.
                    if (i == 0) {
                        // State 4 means another worker is already draining, so this one leaves at
                        // once to keep tasks strictly one at a time.
                        if (((SequentialExecutor) this.context).state == 4) {
                            return;
                        }
                        ((SequentialExecutor) this.context).counter++;
                        ((SequentialExecutor) this.context).state = 4;
                        i = 1;
                    }
                    // The task is stored in payload as well so toString can show which one is
                    // running.
                    runnable = (Runnable) ((SequentialExecutor) this.context).queue.poll();
                    this.payload = runnable;
                    // Setting the state back to 1 inside the same lock as the empty poll means a
                    // task queued right after this sees an idle executor instead of one that is
                    // about to stop.
                    if (runnable == null) {
                        ((SequentialExecutor) this.context).state = 1;
                        return;
                    }
                }
                // Thread.interrupted() both reads and clears the flag, so an interrupt left by one
                // task does not leak into the next; the accumulated flag is put back in the outer
                // finally.
                z |= Thread.interrupted();
                try {
                    Runnable runnable2 = (Runnable) this.payload;
                    runnable2.run();
                } catch (RuntimeException e) {
                    Logger logger = SequentialExecutor.logger;
                    Level level = Level.SEVERE;
                    // A failing task is logged and skipped; the loop carries on with the rest of
                    // the queue instead of dropping it.
                    logger.log(level, "Exception while executing runnable " + ((Runnable) this.payload), e);
                } finally {
                    // Clearing payload after every task returns toString to the state view between
                    // tasks.
                    this.payload = null;
                }
            }
        } finally {
            // Restore an interrupt that was cleared while running tasks
            if (z) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object result;
        int index = 0;
        int index2 = 0;
        boolean interrupted = false;
        switch (this.kind) {
            case 0:
                // Task 0: the payload future has completed, and its integer result decides whether
                // a billing override result is reported or the holder's fallback is run.
                FutureCallbackHolder futureCallbackHolder = (FutureCallbackHolder) this.context;
                Future future = (ObservableFuture) this.payload;
                // A future that can report its failure directly is checked first, which skips
                // get() and its exception wrapping when the failure is already known.
                FailureAwareFuture failureAwareFuture = future instanceof FailureAwareFuture ? (FailureAwareFuture) future : null;
                if (failureAwareFuture != null) {
                    Throwable futureFailureInternal = failureAwareFuture.getFailure();
                    if (futureFailureInternal != null) {
                        futureCallbackHolder.onFailure(futureFailureInternal);
                        return;
                    }
                }
                try {
                    boolean isDone = future.isDone();
                    if (isDone) {
                        // get() is retried until it returns, because the future is already done;
                        // an interrupt is remembered and restored afterwards rather than aborting
                        // the read.
                        while (true) {
                            try {
                                result = future.get();
                                break;
                            } catch (InterruptedException unused) {
                                interrupted = true;
                            } catch (Throwable th) {
                                if (interrupted) {
                                    Thread.currentThread().interrupt();
                                }
                                throw th;
                            }
                        }
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    } else {
                        // This callback must only run after completion; an unfinished future is
                        // passed to onFailure as an IllegalStateException through the catch below.
                        throw new IllegalStateException(Messages.format("Future was expected to be done: %s", future));
                    }
                } catch (ExecutionException e) {
                    // The real cause is unwrapped from ExecutionException, so onFailure sees the
                    // original error.
                    futureCallbackHolder.onFailure(e.getCause());
                    return;
                } catch (Throwable th2) {
                    futureCallbackHolder.onFailure(th2);
                    return;
                }
                Integer num = (Integer) result;
                int intValue = num;
                com.android.billingclient.api.iLlll1lIIL billingLogger = (com.android.billingclient.api.iLlll1lIIL) futureCallbackHolder.payload;
                // A positive result is used as the response code of the billing result that is
                // logged and handed to the listener; zero or a negative value, for example 0, runs
                // the fallback instead.
                if (intValue > 0) {
                    int i2 = futureCallbackHolder.kind;
                    int intValue2 = num;
                    BillingResult billingResult = com.android.billingclient.api.iLIIIIilI1ilI.i1lLLiILI(intValue2, "Billing override value was set by a license tester.");
                    billingLogger.iIiLLLL1IlL(i2, billingResult, BillingLogReason.LICENSE_TESTER_BILLING_OVERRIDE);
                    ((BillingResultListener) futureCallbackHolder.context).accept(billingResult);
                    return;
                }
                ((Runnable) futureCallbackHolder.fallback).run();
                return;
            case 1:
                ((ValueHolder) this.payload).kind = this.context;
                return;
            case 2:
                BillingActivity billingActivity = (BillingActivity) this.context;
                // Task 2: fills the lifetime-price text from a format string resource, with
                // payload as its only argument.
                String string = billingActivity.getResources().getString(R.string.lifetime);
                Object obj = this.payload;
                billingActivity.lifetimeText.setText(String.format(string, (String) obj));
                return;
            case 3:
                // Task 3: pushes the source's current state to every observer in the list, storing
                // it on each observer before the notify call.
                ArrayList collection = (ArrayList) this.payload;
                int size = collection.size();
                while (index < size) {
                    Object next = collection.get(index);
                    index++;
                    StateObserver stateObserver = (StateObserver) next;
                    Object currentState = stateObserver.state = ((StateSource) this.context).currentState;
                    stateObserver.notifyState(stateObserver.listener, currentState);
                }
                return;
            case 4:
                ((MessageChannelHost) this.context).payload.onMessageChannelReady((Bundle) this.payload);
                return;
            case 5:
                // Task 5: starts one batch of pending move animations and then drops the batch
                // from the animator's list.
                SlideItemAnimator itemAnimator = (SlideItemAnimator) this.context;
                ArrayList collection2 = (ArrayList) this.payload;
                int size2 = collection2.size();
                while (index2 < size2) {
                    Object next2 = collection2.get(index2);
                    index2++;
                    PendingMove move = (PendingMove) next2;
                    RecyclerView.ViewHolder holder = move.holder;
                    int i3 = move.fromX;
                    int i4 = move.fromY;
                    int i5 = move.toX;
                    int i6 = move.toY;
                    View view = holder.itemView;
                    // The deltas decide which axes animate: a move from (10, 20) to (40, 20) gives
                    // 30 and 0, so only translationX is animated back to 0 while the view is
                    // already laid out at its new place.
                    int i7 = i5 - i3;
                    int i8 = i6 - i4;
                    if (i7 != 0) {
                        view.animate().translationX(0.0f);
                    }
                    if (i8 != 0) {
                        view.animate().translationY(0.0f);
                    }
                    ViewPropertyAnimator animate = view.animate();
                    // The holder is recorded as animating before start() so the listener, given
                    // the deltas, can clean up whatever axis moved.
                    itemAnimator.moveAnimations.add(holder);
                    animate.setDuration(itemAnimator.moveDuration).setListener(new MoveAnimationListener(itemAnimator, holder, i7, view, i8, animate)).start();
                }
                // The list is emptied and removed only after every animation has started, since
                // the loop reads from it.
                collection2.clear();
                itemAnimator.movesList.remove(collection2);
                return;
            case 6:
                // Task 6: applies the Rect in context to the view in payload.
                ViewBoundsHelper.applyRect((View) this.payload, (Rect) this.context);
                return;
            case 7:
                ((AutoCompleteTextView) this.payload).removeTextChangedListener(((DropdownDelegate) ((TextFieldHolder) this.context).state).textWatcher);
                return;
            case 8:
                // Task 8: runs an FFmpeg command synchronously on this thread, bracketed by start
                // and finish callbacks when a progress callback was given.
                ProgressCallback progressCallback = (ProgressCallback) this.payload;
                if (progressCallback != null) {
                    ((ProgressNotifier) progressCallback).onStart();
                }
                FFmpegCmd.handle((String[]) this.context);
                if (progressCallback != null) {
                    ((ProgressNotifier) progressCallback).onFinish();
                }
                // The static progress listener is cleared once the command returns, so later
                // commands do not report to this caller.
                FFmpegCmd.mProgressListener = null;
                return;
            case 9:
                ((TaskDispatcher) this.payload).dispatch((DispatchTarget) this.context, DispatchMode.DEFAULT);
                return;
            case 10:
                // Task 10: connections are keyed by the binder of the client's callback Messenger,
                // so that binder is used to find and remove this client's connection.
                IBinder binder = ((Messenger) ((MessengerCallbacks) this.payload).payload).getBinder();
                ServiceBinderImpl serviceBinder = (ServiceBinderImpl) this.context;
                MediaBrowserServiceCompat service = (MediaBrowserServiceCompat) serviceBinder.payload;
                BrowserConnection connection = (BrowserConnection) service.mConnections.remove(binder);
                if (connection != null) {
                    ((Messenger) connection.callbacks.payload).getBinder().unlinkToDeath(connection, 0);
                    return;
                }
                return;
            case 11:
                ((ValueConsumer) this.payload).accept(this.context);
                return;
            // Task 12: runs the sequential executor worker.
            case 12:
                try {
                    drainSequentialQueue();
                    return;
                } catch (Error e2) {
                    // An Error thrown by a task escapes the worker loop while the state is still
                    // 4; resetting it to 1 before rethrowing lets a later drain pass the state-4
                    // check instead of returning at once.
                    synchronized (((SequentialExecutor) this.context).queue) {
                        ((SequentialExecutor) this.context).state = 1;
                        throw e2;
                    }
                }
            case 13:
                // Task 13: reports collected signals. A non-empty map is sent as a JSON object
                // string, an empty map with no error message counts as success with an empty
                // string, and an empty map with a message is a failure.
                SignalsCallback signalsCallback = (SignalsCallback) this.payload;
                SignalsResult signalsResult = (SignalsResult) this.context;
                HashMap signals = (HashMap) signalsResult.payload;
                if (signals.size() > 0) {
                    signalsCallback.onSignalsCollected(new JSONObject(signals).toString());
                    return;
                }
                String str = (String) signalsResult.context;
                if (str == null) {
                    signalsCallback.onSignalsCollected("");
                    return;
                } else {
                    signalsCallback.onSignalsCollectionFailed(str);
                    return;
                }
            case 14:
                ((FutureSetter) this.payload).setFuture(((ForegroundWorkerHolder) this.context).worker.getForegroundInfoAsync());
                return;
            case 15:
                // Task 15: evaluates the script in context on the WebView in payload.
                WebViewScripts.evaluate((WebView) this.payload, (String) this.context);
                return;
            case 16:
                // Task 16: loads the native library at most once per monitor, then starts the
                // monitor with the config in payload, all under the shared lock so concurrent
                // starts do not race.
                try {
                    Object obj2 = VerbAnrMonitor.LOCK;
                    synchronized (obj2) {
                        VerbAnrMonitor verbAnrMonitor = (VerbAnrMonitor) this.context;
                        if (!verbAnrMonitor.libraryLoaded) {
                            System.loadLibrary("verbanr");
                            verbAnrMonitor.libraryLoaded = true;
                        }
                        VerbAnrMonitor.start((VerbAnrMonitor) this.context, (AnrConfig) this.payload);
                    }
                    return;
                } catch (Throwable th3) {
                    // Any failure, including a library that cannot be loaded, is caught so the
                    // calling thread keeps going; the monitor's state is set to false.
                    DebugLog.log("startVerb() >>> init verb anr failed. ");
                    ((VerbAnrMonitor) this.context).state = false;
                    th3.toString();
                    th3.getMessage();
                    return;
                }
            case 17:
                // Task 17: the dispatcher's handler is prepared first and may still be absent
                // afterwards, in which case the event is dropped.
                MessageDispatcher dispatcher = (MessageDispatcher) this.context;
                MessageDispatcher.prepareHandler(dispatcher);
                if (MessageDispatcher.handlerOf(dispatcher) != null) {
                    MessageDispatcher.handlerOf(dispatcher).obtainMessage(107, (EventPayload) this.payload).sendToTarget();
                    return;
                }
                return;
            case 18:
                // Task 18: finishes a sign-in attempt; the sign-in client is disconnected on every
                // path that reaches the end or the nested failure branch.
                SignInHandler signInHandler = (SignInHandler) this.context;
                zak zakVar = (zak) this.payload;
                ConnectionResult connectionResult = zakVar.connectionResult;
                // A non-zero code on the outer result is a sign-in failure and goes straight to
                // the callback.
                if (connectionResult.errorCode != 0) {
                    signInHandler.resultCallback.onConnectionFailed(connectionResult);
                } else {
                    zav zavVar = zakVar.resolveAccountResponse;
                    ArgChecks.checkNotNull(zavVar);
                    ConnectionResult connectionResult2 = zavVar.connectionResult;
                    // Sign-in can succeed while resolving the account fails; that inner non-zero
                    // result is logged and reported as the failure.
                    if (connectionResult2.errorCode != 0) {
                        String valueOf = String.valueOf(connectionResult2);
                        Exception exception = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(valueOf), exception);
                        signInHandler.resultCallback.onConnectionFailed(connectionResult2);
                        signInHandler.signInClient.disconnect();
                        return;
                    }
                    ConnectionCallbackHandler callbackHandler = signInHandler.resultCallback;
                    IBinder iBinder = zavVar.accountAccessor;
                    AccountAccessor accountAccessor = null;
                    if (iBinder != null) {
                        int accessorStubValue = AccountAccessorStub.payload;
                        // A binder from the same process yields the local interface object;
                        // otherwise calls go through a proxy over the binder.
                        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (queryLocalInterface instanceof AccountAccessor) {
                            accountAccessor = (AccountAccessor) queryLocalInterface;
                        } else {
                            accountAccessor = new AccountAccessorProxy(iBinder, "com.google.android.gms.common.internal.IAccountAccessor", 1);
                        }
                    }
                    Set set = signInHandler.scopes;
                    // Both an accessor and scopes are required; they are stored on the handler
                    // even when its kind flag is false, and only a true flag connects right away.
                    if (accountAccessor != null && set != null) {
                        callbackHandler.accountAccessor = accountAccessor;
                        callbackHandler.scopes = set;
                        if (callbackHandler.kind) {
                            ((ClientConnector) callbackHandler.payload).connect(accountAccessor, set);
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        // A missing accessor or scope set is reported as a connection failure with
                        // code 4.
                        callbackHandler.onConnectionFailed(new ConnectionResult(4, null, null));
                    }
                }
                signInHandler.signInClient.disconnect();
                return;
            case 19:
                // Task 19: loads the request into the ad view; an IllegalStateException is
                // reported with the view's context instead of being thrown.
                AdViewHost adViewHost = (AdViewHost) this.payload;
                AdRequestBase adRequest = (AdManagerRequest) this.context;
                try {
                    adViewHost.kind.loadAd(adRequest.request);
                    return;
                } catch (IllegalStateException e3) {
                    CrashReporter.forContext(adViewHost.getContext()).report("AdManagerAdView.loadAd", e3);
                    return;
                }
            case 20:
                // Task 20: only the first element of the event array is used; a null element means
                // nothing is queued.
                AdEventQueueOwner queueOwner = (AdEventQueueOwner) this.payload;
                AdEvent[] adEvents = (AdEvent[]) this.context;
                AdEvent adEvent = adEvents[0];
                if (adEvent != null) {
                    AdEventQueue eventQueue = queueOwner.eventQueue;
                    QueuedEvent queuedEvent = EventMapper.map(adEvent);
                    synchronized (eventQueue) {
                        // The mapped event goes to the front of the queue, under the queue's lock,
                        // so it is ahead of events already waiting.
                        eventQueue.events.addFirst(queuedEvent);
                    }
                    return;
                }
                return;
            case 21:
                // Task 21: submits the request to the forward target's queue.
                RequestForwarder forwarder = (RequestForwarder) this.payload;
                ForwardRequest forwardRequest = (ForwardRequest) this.context;
                String tag = RequestTags.TAG;
                ((ForwardTarget) forwarder.context).kind.queue.submit(forwardRequest);
                return;
            case 22:
                // Task 22: blocks until the queue accepts the item; if interrupted, the item is
                // not queued and the interrupt flag is restored for the caller.
                try {
                    ((BlockingQueueHolder) this.context).payload.put((QueuedItem) this.payload);
                    return;
                } catch (InterruptedException e4) {
                    Thread.currentThread().interrupt();
                    return;
                }
            case 23:
                ((TaggingJsInterface) ((JsBridgeHolder) this.payload).bridge).state.evaluateJavascript((String) this.context, null);
                return;
            case 24:
                // Task 24: subscribes to the source with a callback that writes into the owner's
                // AtomicReference; requireNonNull fails early if the reference was never set.
                ReferenceOwner referenceOwner = (ReferenceOwner) this.payload;
                Subscribable subscribable = (Subscribable) this.context;
                AtomicReference atomicReference = referenceOwner.reference;
                Objects.requireNonNull(atomicReference);
                subscribable.subscribe(new CallbackAdapter(atomicReference, 19), new ErrorCallbackAdapter(14));
                return;
            case 25:
                // Task 25: records a click by appending signals to the URL in context and pinging
                // the result.
                TaggingJsInterface jsInterface = (TaggingJsInterface) this.payload;
                String str2 = (String) this.context;
                WebView webView = jsInterface.state;
                Context context = jsInterface.appContext;
                Uri parse = Uri.parse(str2);
                try {
                    ConfigFlag flag = AdFlags.clickSignalsFlag;
                    // When the flag is on and click signals are available they are used; in every
                    // other case the signals helper appends them.
                    if (((Boolean) AdConfig.instance.flags.get(flag)).booleanValue()) {
                        ClickSignals clickSignals = jsInterface.clickSignals;
                        if (clickSignals != null) {
                            parse = clickSignals.addClickSignals(parse, context, webView, null);
                        } else {
                            parse = jsInterface.signalsHelper.appendSignals(parse, context, webView, null);
                        }
                    } else {
                        parse = jsInterface.signalsHelper.appendSignals(parse, context, webView, null);
                    }
                } catch (SignalsException e5) {
                    // If appending fails the error is reported and parse still holds the URL as
                    // parsed, so the ping goes ahead without signals.
                    LogPolicy logPolicy = LogPolicies.DEFAULT;
                    LogPolicy logPolicy2 = LogPolicies.DEFAULT;
                    AdRuntime.instance.errorReporter.report("TaggingLibraryJsInterface.recordClick", e5);
                }
                jsInterface.urlPinger.ping(parse.toString(), null, null, null);
                return;
            case 26:
                // Task 26: runs evaluateScript with this instance's payload and context.
                evaluateScript();
                return;
            case 27:
                // Task 27: loads the URL only if the loader currently has a WebView.
                WebViewLoader loader = (WebViewLoader) this.payload;
                String str3 = (String) this.context;
                AdWebView adWebView = loader.webView;
                if (adWebView != null) {
                    adWebView.loadUrl(str3);
                    return;
                }
                return;
            case 28:
                // Task 28: launches the ad overlay described by the parcel in payload.
                OverlayLauncher overlayLauncher = AdRuntime.instance.overlayLauncher;
                OverlayLauncher.launch(((zzbym) this.context).i1lLLiILI, (AdOverlayInfoParcel) this.payload, true, null);
                return;
            default:
                // Any other kind: encodes the bitmap in context as PNG and adds it as an image
                // attachment to the recorder's report.
                ScreenshotRecorder recorder = (ScreenshotRecorder) this.payload;
                Bitmap bitmap = (Bitmap) this.context;
                BytesCodec bytesCodec = ImageBytes.payload;
                BytesOutputStream outputStream = new BytesOutputStream();
                // PNG is lossless, so the quality argument 0 does not reduce the image.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, outputStream);
                // The report builder is shared, so it is only changed under the recorder's lock.
                synchronized (recorder.lock) {
                    MessageBuilder reportBuilder = recorder.reportBuilder;
                    MessageBuilder imageBuilder = ImageAttachment.newBuilder();
                    ImageBytes imageBytes = outputStream.toBytes();
                    // copyOnWrite() is called before each setter so the builder's instance can be
                    // changed without touching a message already built from it.
                    imageBuilder.copyOnWrite();
                    ((ImageAttachment) imageBuilder.instance).setData(imageBytes);
                    imageBuilder.copyOnWrite();
                    ((ImageAttachment) imageBuilder.instance).setMimeType("image/png");
                    imageBuilder.copyOnWrite();
                    ((ImageAttachment) imageBuilder.instance).setType(2);
                    ImageAttachment attachment = (ImageAttachment) imageBuilder.build();
                    reportBuilder.copyOnWrite();
                    ((CaptureReport) reportBuilder.instance).addImage(attachment);
                    return;
                }
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        switch (this.kind) {
            case 0:
                ToStringBuilder toStringBuilder = new ToStringBuilder(TaskRunnable.class.getSimpleName(), 13);
                FutureCallbackHolder futureCallbackHolder = (FutureCallbackHolder) this.context;
                // Task 0: appends a value node holding the callback holder to the builder's list
                // and moves the tail to it, so the output names the holder.
                ValueNode valueNode = new ValueNode(3);
                ((ValueNode) toStringBuilder.tail).context = valueNode;
                toStringBuilder.tail = valueNode;
                valueNode.payload = futureCallbackHolder;
                return toStringBuilder.toString();
            case 12:
                StringBuilder sb = new StringBuilder();
                Object obj = this.payload;
                // Task 12 shows the running task while one is executing; between tasks it shows
                // the executor state by name.
                if (obj != null) {
                    sb.append("SequentialExecutorWorker{running=");
                    sb.append(obj);
                    sb.append("}");
                } else {
                    sb.append("SequentialExecutorWorker{state=");
                    int i = ((SequentialExecutor) this.context).state;
                    // State codes map as 1 IDLE, 2 QUEUING, 3 QUEUED and 4 RUNNING, any other
                    // value prints "null"; for example state 4 prints
                    // SequentialExecutorWorker{state=RUNNING}.
                    sb.append(i != 1 ? i != 2 ? i != 3 ? i != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE");
                    sb.append("}");
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Builds the worker for task 12; payload starts as null and holds the current task only while
     * drainSequentialQueue is running one.
     */
    public TaskRunnable(SequentialExecutor sequentialExecutor) {
        this.kind = 12;
        this.context = sequentialExecutor;
    }
}
