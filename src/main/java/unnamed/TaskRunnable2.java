/*
 * Packs one of seven unrelated deferred jobs into a single Runnable: each constructor fixes
 * taskType and fills payload, context and startTime, and run() switches on taskType to cast those
 * fields back and do the job. The jobs are grabbing and scaling a video frame, processing a stack
 * trace file, reporting a rendered frame, logging a request event, logging a playback event,
 * applying a state update, and running a task that reschedules itself. All fields are final and
 * set once, so an instance does the same job every time it runs.
 */
package unnamed;

import android.graphics.Bitmap;

import com.aegis.verbanr.VerbAnrHandler;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class TaskRunnable2 implements Runnable {
    /**
     * Chooses the branch in run(); types 0 to 5 have their own case, and type 6 falls to the
     * default branch.
     */
    public final int taskType;
    /**
     * What payload and context hold depends on the constructor; run() casts them back to exactly
     * the types that constructor stored, so each constructor and its case must stay in step.
     */
    public final Object payload;
    public final Object context;
    /**
     * A time or delay whose meaning depends on the job: the frame time for type 0, the report time
     * for type 1, the render time for type 2, and the rescheduling delay in minutes for type 6.
     */
    public final long startTime;

    // type 0 - video frame
    public TaskRunnable2(VideoInfo videoInfo, long time, FrameRequester requester) {
        this.taskType = 0;
        this.context = videoInfo;
        this.startTime = time;
        this.payload = requester;
    }

    // type 1 - stack trace file
    public TaskRunnable2(long time, VerbAnrHandler handler, File file) {
        this.taskType = 1;
        this.payload = file;
        this.context = handler;
        this.startTime = time;
    }

    // type 2 - rendered frame event
    public TaskRunnable2(RenderEventDispatcher dispatcher, Object output, long renderTime) {
        this.taskType = 2;
        this.payload = dispatcher;
        this.context = output;
        this.startTime = renderTime;
    }

    // type 3
    public TaskRunnable2(LoggedRequest request, String name, long time) {
        this.taskType = 3;
        this.payload = name;
        this.startTime = time;
        this.context = request;
    }

    // type 4
    public TaskRunnable2(PlaybackReporter reporter, long time, ContentItem item) {
        this.taskType = 4;
        this.startTime = time;
        this.payload = item;
        // A null reporter fails here at construction rather than later inside run().
        Objects.requireNonNull(reporter);
        this.context = reporter;
    }

    // type 5
    public TaskRunnable2(ItemController controller, StateUpdate update, long time) {
        this.taskType = 5;
        this.payload = update;
        this.startTime = time;
        Objects.requireNonNull(controller);
        this.context = controller;
    }

    // type 6 - scheduling work
    public TaskRunnable2(CacheTrimScheduler scheduler, DispatchRunnable task, ListeningScheduler executor, long delay) {
        this.taskType = 6;
        TimeUnit timeUnit = TimeUnit.MINUTES;
        this.payload = task;
        this.context = executor;
        this.startTime = delay;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String str;
        switch (this.taskType) {
            case 0:
                VideoInfo videoInfo = (VideoInfo) this.context;
                // startTime is multiplied by 1000 before the lookup, so a stored value of 1500 is
                // requested as 1,500,000.
                Bitmap frameAtTime = videoInfo.retriever.getFrameAtTime(this.startTime * 1000, 2);
                // scale to the target height
                try {
                    // The scale factor keeps the aspect ratio: a 1920x1080 frame with a target
                    // height of 360 gives 0.333 and a width of 640.
                    float max = (videoInfo.height * 1.0f) / frameAtTime.getHeight();
                    Bitmap createScaledBitmap = Bitmap.createScaledBitmap(frameAtTime,
                            (int) (frameAtTime.getWidth() * max), videoInfo.height, false);
                    // The source bitmap is recycled only after the scaled copy exists; if anything
                    // in this block throws, the unscaled frame is posted instead.
                    if (createScaledBitmap != frameAtTime) {
                        frameAtTime.recycle();
                    }
                    frameAtTime = createScaledBitmap;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Hands the frame, scaled or not, to the VideoInfo's handler in a TaskMessage
                // tagged 12.
                videoInfo.handler.post(new TaskMessage(this, false, frameAtTime, 12));
                return;
            case 1:
                long time = this.startTime;
                VerbAnrHandler handler = (VerbAnrHandler) this.context;
                File file = (File) this.payload;
                try {
                    // A missing or empty trace file is only logged, and nothing is processed or
                    // dispatched.
                    if (!file.exists() || file.length() == 0) {
                        PermissionChecker.log("stackCallback() >>> file gone: %s", file.getAbsolutePath());
                        file.getAbsolutePath();
                    } else {
                        // Processing, cleanup and dispatch run in this order on the same file and
                        // time.
                        VerbAnrHandler.processTrace(file, time);
                        VerbAnrHandler.cleanupTrace(file);
                        VerbAnrHandler.dispatchReport(time, handler, file);
                    }
                } catch (Throwable th) {
                    PermissionChecker.log("stackCallback() >>> failed.");
                    th.toString();
                    th.getMessage();
                }
                return;
            case 2:
                RenderEventDispatcher dispatcher = (RenderEventDispatcher) this.payload;
                Object output = this.context;
                long renderTime = this.startTime;
                String tag = CrcTable.TAG;
                PlayerCore player = ((PlayerListener) dispatcher.listener).player;
                AnalyticsDispatcher analytics = player.analytics;
                EventTime eventTime = analytics.currentEventTime();
                // Every rendered frame is reported to analytics under event 26, whether or not it
                // went to the player's current output.
                analytics.sendEvent(eventTime, 26, new RenderedFrameEvent(eventTime, output, renderTime));
                // Listeners are notified only when the frame was drawn to the output the player
                // currently uses, compared by identity; the queue is then flushed.
                if (player.videoOutput == output) {
                    ListenerQueue listenerQueue = player.listeners;
                    listenerQueue.log(26, FirstFrameNotifier.INSTANCE);
                    listenerQueue.flush();
                    return;
                }
                return;
            case 3:
                LoggedRequest request = (LoggedRequest) this.context;
                String name = (String) this.payload;
                // Records the name at startTime, then finishes the log using the request's string
                // form.
                request.eventLog.add(this.startTime, name);
                request.eventLog.finish(request.toString());
                return;
            case 4:
                PlaybackReporter reporter = (PlaybackReporter) this.context;
                // Without an event sink the event is dropped silently.
                if (reporter.eventSink == null) {
                    return;
                }
                // Only a LabeledItem contributes a label; any other item logs null.
                if (((ContentItem) this.payload) instanceof LabeledItem) {
                    str = ((LabeledItem) this.payload).label;
                } else {
                    str = null;
                }
                reporter.eventSink.logEvent("paa", "pano_ts", this.startTime, reporter.getViewWidth(), reporter.getViewHeight(), str, reporter.currentMedia, reporter.getSessionId());
                return;
            case 5:
                ItemController controller = (ItemController) this.context;
                // Applies the update with the stored time, then clears pendingUpdate; the session
                // is prepared and committed before a refresh is queued.
                controller.applyUpdate((StateUpdate) this.payload, false, this.startTime);
                controller.pendingUpdate = null;
                UpdateSession session = ((SessionOwner) controller.owner).getSession();
                session.prepare();
                session.commit();
                session.enqueue(new SessionRefresh(session, null));
                return;
            default:
                ((DispatchRunnable) this.payload).run();
                TimeUnit timeUnit = TimeUnit.MINUTES;
                DelegatingScheduler scheduler = (DelegatingScheduler) ((ListeningScheduler) this.context);
                // Executors.callable turns this runnable into a Callable returning null so it can
                // be wrapped as a ScheduledTask.
                ScheduledTask scheduledTask = new ScheduledTask(Executors.callable(this, null));
                ScheduledHandle scheduledHandle = new ScheduledHandle(scheduledTask, scheduler.executor.schedule(scheduledTask, this.startTime, timeUnit));
                scheduledHandle.addListener(new DispatchRunnable(scheduledHandle, 3), ImmediateExecutor.INSTANCE);
                return;
        }
    }
}
