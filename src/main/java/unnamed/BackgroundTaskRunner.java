/*
 * Runs one of many unrelated deferred actions, chosen by the integer taskType given at
 * construction, with the stored target cast to whatever type that action expects. Callers post the
 * runner to a handler, executor or view. Several cases re-post work so that an action repeats: the
 * fling frame re-posts this same runner, and the splash tick and media progress cases post
 * follow-up tasks. Only case 20 uses readInvalidatedTableIds, and it calls that helper while
 * holding the database close lock. Any Throwable a case raises, checked or not, leaves run
 * unchanged through rethrow.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Messenger;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.work.CoroutineWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.util.concurrent.ListenableFuture;
import com.jalbenex.watermaker.ad.topon.AdOpenManager;
import com.jalbenex.watermaker.ad.topon.view.LoadAdFragment;
import com.jalbenex.watermaker.ui.EditFinishActivity;
import com.jalbenex.watermaker.ui.FlipActivity;
import com.jalbenex.watermaker.ui.FormatActivity;
import com.jalbenex.watermaker.ui.SplashActivity;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

// Runs one of several deferred actions on target, chosen by taskType.
public final class BackgroundTaskRunner implements Runnable {
    /**
     * Selects the branch in run. Values 0 to 28 map to their own cases, and any other value falls
     * to the splash progress default. The target must have the type that case casts to, or run
     * throws ClassCastException.
     */
    public final int taskType;
    /**
     * Object the chosen action works on. It is cast per case and never null-checked here.
     */
    public final Object target;

    /**
     * Argument order is target first, then the case number.
     */
    public BackgroundTaskRunner(Object value, int i) {
        this.taskType = i;
        this.target = value;
    }

    /**
     * Collects every id in room_table_modification_log whose invalidated flag is 1, taking column
     * 0 of each row. The cursor is closed even if iteration throws. Observers are notified only
     * when at least one id was found, so an empty result returns silently. Case 20 calls this
     * either inside its own transaction or directly.
     */
    public HashSet readInvalidatedTableIds() {
        HashSet ids = new HashSet();
        Cursor query = ((TableInvalidator) this.target).database.query(new SimpleQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 1));
        try {
            while (query.moveToNext()) {
                // Ids are boxed into a set, so an id repeated across rows appears once.
                ids.add(Integer.valueOf(query.getInt(0)));
            }
        } finally {
            query.close();
        }
        if (!ids.isEmpty()) {
            ((TableInvalidator) this.target).tracker.notifyObservers();
        }
        return ids;
    }

    @Override
    public final void run() {
        // Wrapping every case lets rethrow pass on any Throwable without run declaring it.
        try {
            int i = this.taskType;
            switch (i) {
                case 0:
                    // This case returns only when its thread is interrupted. remove blocks
                    // until a reference is enqueued, and each one is handed to cleanupReference.
                    ReferenceCleaner referenceCleaner = (ReferenceCleaner) this.target;
                    // Blocks on the queue until interrupted, cleaning up each reference as it is
                    // enqueued.
                    while (true) {
                        try {
                            while (true) {
                                referenceCleaner.cleanupReference((TrackedReference) ((ReferenceQueue) referenceCleaner.referenceQueue).remove());
                            }
                        } catch (InterruptedException e) {
                            // The interrupt flag is set again, and the thread stops waiting on
                            // the queue.
                            Thread.currentThread().interrupt();
                            return;
                        }
                    }
                case 1:
                    // Picks where to try the ad. A live splash screen comes first, then the last
                    // activity in the stack, and otherwise only a skip reason is reported. The
                    // label string tells tryShowAd or the report which path was taken.
                    AdOpenManager adOpenManager = (AdOpenManager) this.target;
                    LinkedList<Activity> linkedList = adOpenManager.mActivityStack;
                    SplashActivity splashActivity = adOpenManager.mSplashActivity;
                    if (splashActivity != null) {
                        // The splash's own navigation is cancelled before the ad attempt is made
                        // on it.
                        splashActivity.cancelNavigation();
                        adOpenManager.tryShowAd(adOpenManager.mSplashActivity, "background_splash");
                        return;
                    } else if (linkedList.size() > 0) {
                        // The last element of the list is treated as the topmost activity.
                        Activity activity = linkedList.get(linkedList.size() - 1);
                        // getClass serves as a null check and throws NullPointerException if the
                        // stored activity is null.
                        activity.getClass();
                        adOpenManager.tryShowAd(activity, "background_activity");
                        return;
                    } else {
                        adOpenManager.reportSkipReason("background_no_activity");
                        return;
                    }
                case 2:
                    // Advances a fling by one frame and re-posts itself with postOnAnimation until
                    // the finish window passes or shouldContinue returns false. Once running is
                    // false, later posts return at once.
                    FlingRunner flingRunner = (FlingRunner) this.target;
                    ScrollView scrollView = flingRunner.view;
                    Scroller scroller = flingRunner.scroller;
                    if (flingRunner.running) {
                        // On the first frame, start and last time are set to now, finishTime is
                        // set to -1 to mean not finishing, and velocity is set to 0.5.
                        if (flingRunner.firstRun) {
                            flingRunner.firstRun = false;
                            long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                            scroller.startTime = currentAnimationTimeMillis;
                            scroller.finishTime = -1L;
                            scroller.lastTime = currentAnimationTimeMillis;
                            scroller.velocity = 0.5f;
                        }
                        // Keeps going while no finish time is set (finishTime <= 0), or while now
                        // is still within durationMs after finishTime, and only if shouldContinue
                        // agrees.
                        if ((scroller.finishTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scroller.durationMs + scroller.finishTime) && flingRunner.shouldContinue()) {
                            // Sends one synthetic ACTION_CANCEL (action 3) at 0,0, once, so the
                            // view drops any touch gesture it was tracking before scrolling
                            // starts.
                            if (flingRunner.sendTouch) {
                                flingRunner.sendTouch = false;
                                long uptimeMillis = SystemClock.uptimeMillis();
                                MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                                scrollView.onTouchEvent(obtain);
                                obtain.recycle();
                            }
                            // A lastTime of 0 means the timing above was never set up, so no delta
                            // can be computed.
                            if (scroller.lastTime == 0) {
                                throw new RuntimeException("Cannot compute scroll delta before calling start()");
                            }
                            long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                            float interpolate = scroller.interpolate(currentAnimationTimeMillis2);
                            // Delta is elapsed ms × (−4v² + 4v) × scale, where v is the
                            // interpolated value. The factor is 0 at v = 0 and v = 1 and peaks at
                            // 1 when v = 0.5. Example: 16 ms, v = 0.5 and scale 2 give 16 × 1 × 2
                            // = 32 px. The int cast truncates toward zero.
                            int i4 = (int) ((currentAnimationTimeMillis2 - scroller.lastTime) * ((((-4.0f) * interpolate) * interpolate) + (interpolate * 4.0f)) * scroller.scale);
                            // Moving lastTime forward makes the next frame measure only its own
                            // interval.
                            scroller.lastTime = currentAnimationTimeMillis2;
                            ScrollHelper.scrollBy(flingRunner.scrollTarget, i4);
                            WeakHashMap weakHashMap = ViewCompatState.stateMap;
                            // Posting this same runner again schedules the next frame.
                            ViewPoster.postOnAnimation(scrollView, this);
                            return;
                        }
                        flingRunner.running = false;
                        return;
                    }
                    return;
                case 3:
                    ((Dispatcher) ((CallbackWrapper) this.target).delegate).dispatch();
                    return;
                case 4:
                    // Refreshes only when an activity is held. The activity must also implement
                    // Refreshable, or the cast throws.
                    AppCompatActivity heldActivity = ((ActivityHolder) this.target).activity;
                    if (heldActivity != null) {
                        ((Refreshable) heldActivity).refresh();
                        return;
                    }
                    return;
                case 5:
                    try {
                        // An IllegalStateException with exactly the after-onSaveInstanceState
                        // message is swallowed, and any other exception propagates.
                        ComponentActivity.access$001((ComponentActivity) this.target);
                        return;
                    } catch (IllegalStateException e) {
                        // TextUtils.equals returns false for a null message, so such exceptions
                        // are rethrown.
                        if (TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                            return;
                        }
                        throw e;
                    }
                case 6:
                    TokenRefresher tokenRefresher = (TokenRefresher) this.target;
                    boolean canFetch;
                    // canFetch is checked and fetching is set under the refresher's lock. Only the
                    // caller that saw canFetch true goes on to fetch.
                    synchronized (tokenRefresher) {
                        canFetch = tokenRefresher.canFetch();
                        if (canFetch) {
                            synchronized (tokenRefresher) {
                                tokenRefresher.fetching = true;
                            }
                        }
                    }
                    if (!canFetch) {
                        return;
                    }
                    TokenInfo token = tokenRefresher.store.getToken();
                    tokenRefresher.clock.getClass();
                    // If the stored token's expiry is still in the future, a later refresh is
                    // scheduled instead of fetching now. The time comes from
                    // System.currentTimeMillis, not from the clock object.
                    if (new Date(System.currentTimeMillis()).before(token.expiry)) {
                        tokenRefresher.scheduleRefresh();
                        return;
                    }
                    ConfigSource source = (ConfigSource) tokenRefresher.source;
                    Task fetchTask = source.fetchTask();
                    Task activateTask = source.activateTask();
                    // Fetch and activate are started together. whenAllComplete waits for both
                    // whether they succeed or fail, then runs FetchContinuation on the refresher's
                    // executor with both tasks.
                    Task continueWithTask = Tasks.whenAllComplete(fetchTask, activateTask).continueWithTask(tokenRefresher.executor, new FetchContinuation(0, tokenRefresher, fetchTask, activateTask));
                    // A second stage waits on that continuation, again regardless of its outcome,
                    // and passes it to CompletionHandler.
                    Tasks.whenAllComplete(continueWithTask).continueWith(tokenRefresher.executor, new CompletionHandler(4, tokenRefresher, continueWithTask));
                    return;
                case 7:
                    // Builds a delegate worker from the class name in the input data, checks its
                    // constraints, and then starts it. The result future mFuture gets Failure
                    // for an empty name, a null delegate or a missing WorkSpec.
                    ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;
                    String className = constraintTrackingWorker.getInputData().getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                    if (TextUtils.isEmpty(className)) {
                        Logger logger = Logger.get();
                        int tag = ConstraintTrackingWorker.TAG;
                        logger.logError();
                        constraintTrackingWorker.mFuture.set(new Failure());
                        return;
                    } else if ((constraintTrackingWorker.mDelegate = constraintTrackingWorker.getWorkerFactory().createWorkerWithDefaultFallback(constraintTrackingWorker.getApplicationContext(), className, constraintTrackingWorker.mWorkerParameters)) == null) {
                        Logger logger2 = Logger.get();
                        int tag2 = ConstraintTrackingWorker.TAG;
                        logger2.logInfo();
                        constraintTrackingWorker.mFuture.set(new Failure());
                        return;
                    } else {
                        WorkSpec workSpec = WorkManagerImpl.getInstance(constraintTrackingWorker.getApplicationContext()).database.workSpecDao().getWorkSpec(constraintTrackingWorker.getId().toString());
                        if (workSpec == null) {
                            constraintTrackingWorker.mFuture.set(new Failure());
                            return;
                        }
                        ConstraintsTracker constraintsTracker = new ConstraintsTracker(constraintTrackingWorker.getApplicationContext(), constraintTrackingWorker.getTaskExecutor(), constraintTrackingWorker);
                        // The tracker is given only this worker's own spec.
                        constraintsTracker.replace(Collections.singletonList(workSpec));
                        // The delegate is started only when areAllConstraintsMet returns true for
                        // this id. Otherwise the result is Retry.
                        if (!constraintsTracker.areAllConstraintsMet(constraintTrackingWorker.getId().toString())) {
                            Logger logger3 = Logger.get();
                            int tag3 = ConstraintTrackingWorker.TAG;
                            logger3.logInfo();
                            constraintTrackingWorker.mFuture.set(new Retry());
                            return;
                        }
                        Logger logger4 = Logger.get();
                        int tag4 = ConstraintTrackingWorker.TAG;
                        logger4.logInfo();
                        try {
                            ListenableFuture startWork = constraintTrackingWorker.mDelegate.startWork();
                            // When the delegate's future completes, FutureCallbackRunnable runs on
                            // the background executor to carry its outcome over.
                            startWork.addListener(new FutureCallbackRunnable(constraintTrackingWorker, false, startWork, 3), constraintTrackingWorker.getBackgroundExecutor());
                            return;
                        } catch (Throwable th2) {
                            Throwable[] thArr = {th2};
                            Logger logger5 = Logger.get();
                            int tag5 = ConstraintTrackingWorker.TAG;
                            logger5.logInfo(thArr);
                            // If startWork throws, the result is Retry when mAreConstraintsUnmet is set
                            // and Failure otherwise. The flag is read under the mLock lock.
                            synchronized (constraintTrackingWorker.mLock) {
                                if (constraintTrackingWorker.mAreConstraintsUnmet) {
                                    Logger.get().logInfo();
                                    constraintTrackingWorker.mFuture.set(new Retry());
                                } else {
                                    constraintTrackingWorker.mFuture.set(new Failure());
                                }
                            }
                            return;
                        }
                    }
                case 8:
                    CoroutineWorker coroutineWorker = (CoroutineWorker) this.target;
                    // When the worker's future has been cancelled, the coroutine job is cancelled
                    // too. Otherwise nothing happens.
                    if (coroutineWorker.getFuture$work_runtime_ktx_release().result instanceof CancelledState) {
                        ((JobHandle) coroutineWorker.getJob$work_runtime_ktx_release()).cancel(null);
                        return;
                    }
                    return;
                case 9:
                    ViewTransitionEnder viewTransitionEnder = (ViewTransitionEnder) this.target;
                    // The parent ends the child's view transition before the end action is
                    // completed.
                    viewTransitionEnder.parent.endViewTransition(viewTransitionEnder.child);
                    viewTransitionEnder.endAction.complete();
                    return;
                case 10:
                    // Hands the target list to ListDispatcher with code 4.
                    ListDispatcher.dispatch(4, (ArrayList) this.target);
                    return;
                case 11:
                    ((Flusher) this.target).flush();
                    return;
                case 12:
                    DialogFragment dialogFragment = (DialogFragment) this.target;
                    // The listener and dialog fields are read when this runs, not when it was
                    // posted.
                    dialogFragment.mOnDismissListener.onDismiss(dialogFragment.mDialog);
                    return;
                case 13:
                    ScrollView scrollView2 = (ScrollView) this.target;
                    // pendingRunnable is cleared before the drawable state refresh, so another
                    // runner can be posted afterwards.
                    scrollView2.pendingRunnable = null;
                    scrollView2.drawableStateChanged();
                    return;
                case 14:
                    EditFinishActivity editFinishActivity = (EditFinishActivity) this.target;
                    // Progress is max × position ÷ duration, computed in long arithmetic before
                    // the int cast. Example: max 1000, position 15000 and duration 60000 give 250.
                    // The progressTask field is then posted again after 60 ms.
                    editFinishActivity.binding.currentTimeText.setText(editFinishActivity.timeFormat.format(Long.valueOf(editFinishActivity.player.getCurrentPosition())));
                    editFinishActivity.binding.seekBar.setProgress((int) ((editFinishActivity.binding.seekBar.getMax() * editFinishActivity.player.getCurrentPosition()) / editFinishActivity.player.getDuration()));
                    editFinishActivity.handler.postDelayed(editFinishActivity.progressUpdater, 60L);
                    return;
                case 15:
                    androidx.recyclerview.widget.FastScroller fastScroller = (androidx.recyclerview.widget.FastScroller) this.target;
                    ValueAnimator valueAnimator = fastScroller.mShowHideAnimator;
                    int i5 = fastScroller.mAnimationState;
                    // State 1 cancels the running animator first, and state 2 fades from where it
                    // stands. Any other state is left alone.
                    if (i5 != 1) {
                        if (i5 != 2) {
                            return;
                        }
                    } else {
                        valueAnimator.cancel();
                    }
                    // State 3 is set before the fade-out begins.
                    fastScroller.mAnimationState = 3;
                    // Starting from the current animated value avoids a jump, and the fade runs to
                    // 0 over 500 ms.
                    valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                    valueAnimator.setDuration(500);
                    valueAnimator.start();
                    return;
                case 16:
                    FlipActivity flipActivity = (FlipActivity) this.target;
                    // Same progress formula as case 14, but the time text is updated after the bar
                    // and progressTask is re-posted every 500 ms.
                    flipActivity.binding.seekBar.setProgress((int) ((flipActivity.binding.seekBar.getMax() * flipActivity.player.getCurrentPosition()) / flipActivity.player.getDuration()));
                    flipActivity.binding.currentTimeText.setText(flipActivity.timeFormat.format(Long.valueOf(flipActivity.player.getCurrentPosition())));
                    flipActivity.handler.postDelayed(flipActivity.progressUpdater, 500L);
                    return;
                case 17:
                    FormatActivity formatActivity = (FormatActivity) this.target;
                    formatActivity.binding.seekBar.setProgress((int) ((formatActivity.binding.seekBar.getMax() * formatActivity.player.getCurrentPosition()) / formatActivity.player.getDuration()));
                    formatActivity.binding.timeText.setText(formatActivity.timeFormat.format(Long.valueOf(formatActivity.player.getCurrentPosition())));
                    // Unlike the other progress cases, this one posts hideControlsTask after 300
                    // ms.
                    formatActivity.handler.postDelayed(formatActivity.hideControlsTask, 300L);
                    return;
                case 18:
                    ((androidx.fragment.app.iilLiILi) this.target).IlLL11iiiIlLL();
                    return;
                case 19:
                    ((androidx.fragment.app.IIiLLLI1IIi11) this.target).ILIi1L11I1l(true);
                    return;
                case 20:
                    Set set = null;
                    // Holding the read side of the close lock keeps the database from closing
                    // while invalidation is read.
                    Lock readLock = ((TableInvalidator) this.target).database.closeLock.readLock();
                    try {
                        readLock.lock();
                        try {
                            // compareAndSet lets exactly one run consume a pending refresh
                            // request. Concurrent runs find it already false.
                            if (((TableInvalidator) this.target).canRefresh() && ((TableInvalidator) this.target).pendingRefresh.compareAndSet(true, false)) {
                                // If the connection is already inside a transaction, this returns
                                // early. The finally block still releases the lock.
                                if (((SQLiteDatabase) ((TableInvalidator) this.target).database.openHelper.getWritableDatabase().sqliteDb).inTransaction()) {
                                    return;
                                }
                                TrackedDatabase trackedDatabase = ((TableInvalidator) this.target).database;
                                // An open database gets the read wrapped in its own transaction,
                                // which is always ended in finally.
                                if (trackedDatabase.isOpen) {
                                    WritableDatabase writableDatabase = trackedDatabase.openHelper.getWritableDatabase();
                                    writableDatabase.beginTransaction();
                                    try {
                                        set = readInvalidatedTableIds();
                                        writableDatabase.setTransactionSuccessful();
                                    } finally {
                                        writableDatabase.endTransaction();
                                    }
                                } else {
                                    set = readInvalidatedTableIds();
                                }
                            }
                        } finally {
                            readLock.unlock();
                        }
                    } catch (IllegalStateException | SQLiteException unused) {
                    }
                    if (set != null && !set.isEmpty()) {
                        synchronized (((TableInvalidator) this.target).observers) {
                            EntryIterator it = (EntryIterator) ((TableInvalidator) this.target).observers.iterator();
                            while (it.hasNext()) {
                                ((ObserverWrapper) ((Map.Entry) it.next()).getValue()).notifyByTableInvalidStatus(set);
                            }
                        }
                    }
                    return;
                case 21:
                    Object obj2;
                    // Under the mDataLock lock, the pending value is taken and replaced with the
                    // NOT_SET sentinel. The taken value is passed on outside the lock.
                    synchronized (((androidx.lifecycle.LiveData) this.target).mDataLock) {
                        obj2 = ((androidx.lifecycle.LiveData) this.target).mPendingData;
                        ((androidx.lifecycle.LiveData) this.target).mPendingData = androidx.lifecycle.LiveData.NOT_SET;
                    }
                    ((androidx.lifecycle.LiveData) this.target).setValue(obj2);
                    return;
                case 22:
                    // Each entry is marked detached. If it still has a callback, its key is
                    // removed there and both references are cleared. After that, the cache's
                    // current handle is released and its pending value dropped.
                    Releasable releasable = (Releasable) this.target;
                    ClearableHolder clearableHolder = (ClearableHolder) releasable;
                    for (CallbackEntry callbackEntry : clearableHolder.entries) {
                        callbackEntry.setDetached(true);
                        CallbackWrapper callbackWrapper = callbackEntry.callback;
                        if (callbackWrapper != null) {
                            callbackWrapper.remove(callbackEntry.key);
                            callbackEntry.callback = null;
                            callbackEntry.value = null;
                        }
                    }
                    ResourceCache resourceCache = clearableHolder.cache;
                    ResourceHandle resourceHandle = (ResourceHandle) resourceCache.current;
                    if (resourceHandle != null) {
                        resourceHandle.release();
                        resourceCache.current = null;
                    }
                    resourceCache.pending = null;
                    return;
                case 23:
                    ClientRecord clientRecord = (ClientRecord) this.target;
                    // Removes the client's record from the owner's callbacks, keyed by the binder
                    // of the client's Messenger.
                    clientRecord.owner.callbacks.remove(((Messenger) clientRecord.client.messenger).getBinder());
                    return;
                case 24:
                    ((LoadAdFragment) this.target).dismissAllowingStateLoss();
                    return;
                case 25:
                    ((Stoppable) this.target).stop();
                    return;
                case 26:
                    RegisterTask registerTask = (RegisterTask) this.target;
                    // The task registers itself with its own registry.
                    registerTask.registry.register(registerTask);
                    return;
                case 27:
                    ((ResultSetter) this.target).setResult(null);
                    return;
                case 28:
                    ((ErrorSetter) this.target).setError(null);
                    return;
                default:
                    // Splash progress tick. startTime accumulates 100 ms per tick until it reaches
                    // loadDuration, and then the main activity opens. Setting cancelled stops
                    // further posts, but the current tick still updates the bar.
                    SplashActivity splashActivity2 = (SplashActivity) this.target;
                    long j = splashActivity2.startTime;
                    if (j < splashActivity2.loadDuration) {
                        splashActivity2.startTime = j + 100;
                        if (!splashActivity2.cancelled) {
                            splashActivity2.handler.postDelayed(this, 100L);
                        }
                        // Percent is startTime × 100 ÷ loadDuration, capped at 100. Example: 1500
                        // of 3000 ms gives 50.
                        int i6 = (int) ((splashActivity2.startTime * 100) / splashActivity2.loadDuration);
                        if (i6 > 100) {
                            i6 = 100;
                        }
                        splashActivity2.binding.progressBar.setProgress(i6);
                        return;
                    }
                    splashActivity2.openMainActivity();
                    return;
            }
        } catch (Throwable th5) {
            throw rethrow(th5);
        }
    }

    /**
     * The cast to T is erased at runtime, so the original Throwable is thrown as-is without a
     * checked declaration. The RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
