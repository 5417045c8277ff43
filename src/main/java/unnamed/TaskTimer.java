/*
 * Measures how long tasks take and writes the results into the shared values map of a StatsStore.
 * onTaskStart records the elapsed-realtime clock for each TaskKey; success or failure later
 * subtracts that start and stores the duration under "task." plus the id, with an "s." or "f."
 * prefix. A TimingLabel bound to the finishing key also records, under "label." plus its label,
 * the time since its own startKey began, so one label can span several tasks. An end with no
 * recorded start writes nothing.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class TaskTimer implements TaskListener {
    public final StatsStore statsStore;
    /**
     * Start time in milliseconds of the elapsed-realtime clock for each TaskKey; a repeated start
     * overwrites the previous value.
     */
    public final HashMap startTimes;
    /**
     * Maps a finishing TaskKey to the TimingLabel that measures from its startKey.
     */
    public final HashMap listeners;
    public final ElapsedClock clock;

    public TaskTimer(StatsStore statsCapture, Set set, ElapsedClock clock) {
        this.statsStore = statsCapture;
        this.startTimes = new HashMap();
        this.listeners = new HashMap();
        // Every label is stored under TaskKey.RENDERER, so when the set holds several labels only
        // the last one iterated remains.
        Iterator it = set.iterator();
        while (it.hasNext()) {
            TimingLabel listener = (TimingLabel) it.next();
            // getClass() only forces a null check here, throwing for a null element.
            listener.getClass();
            this.listeners.put(TaskKey.RENDERER, listener);
        }
        this.clock = clock;
    }

    @Override // unnamed.TaskListener
    public final void onTaskStart(String tag, TaskKey taskKey) {
        this.clock.getClass();
        this.startTimes.put(taskKey, Long.valueOf(SystemClock.elapsedRealtime()));
    }

    @Override // unnamed.TaskListener
    public final void onTaskSuccess(String id, TaskKey taskKey) {
        HashMap hashMap = this.startTimes;
        if (hashMap.containsKey(taskKey)) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            this.clock.getClass();
            // Example: a start at 5000 and a success at 5320 store "s.320" under "task." plus the
            // id.
            long longValue = elapsedRealtime - ((Long) hashMap.get(taskKey)).longValue();
            ConcurrentHashMap concurrentHashMap = this.statsStore.values;
            String taskId = String.valueOf(id);
            String duration = String.valueOf(Long.toString(longValue));
            // A later end with the same id replaces the earlier entry.
            concurrentHashMap.put("task.".concat(taskId), "s.".concat(duration));
        }
        if (this.listeners.containsKey(taskKey)) {
            recordLabelTime(taskKey, true);
        }
    }

    @Override // unnamed.TaskListener
    public final void onTaskFailure(TaskKey taskKey, String id, Throwable reason) {
        HashMap hashMap = this.startTimes;
        if (hashMap.containsKey(taskKey)) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            this.clock.getClass();
            long longValue = elapsedRealtime - ((Long) hashMap.get(taskKey)).longValue();
            ConcurrentHashMap concurrentHashMap = this.statsStore.values;
            String taskId = String.valueOf(id);
            String duration = String.valueOf(Long.toString(longValue));
            // Same layout as on success but with an "f." prefix; the failure reason is not
            // recorded.
            concurrentHashMap.put("task.".concat(taskId), "f.".concat(duration));
        }
        if (this.listeners.containsKey(taskKey)) {
            recordLabelTime(taskKey, false);
        }
    }

    /**
     * Other task events are ignored; only start, success and failure are timed.
     */
    @Override // unnamed.TaskListener
    public final void onTaskEvent(String tag) {
    }

    public final void recordLabelTime(TaskKey taskKey, boolean isSuccess) {
        TimingLabel timingListener = (TimingLabel) this.listeners.get(taskKey);
        if (timingListener != null) {
            String status = isSuccess ? "s." : "f.";
            TaskKey startKey = timingListener.startKey;
            HashMap hashMap = this.startTimes;
            // The duration runs from the label's startKey, not from taskKey, and nothing is
            // written if that start was never recorded.
            if (hashMap.containsKey(startKey)) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                this.clock.getClass();
                long longValue = elapsedRealtime - ((Long) hashMap.get(startKey)).longValue();
                String name = timingListener.label;
                ConcurrentHashMap concurrentHashMap = this.statsStore.values;
                int length = String.valueOf(longValue).length();
                // The builder is sized for the digits of the duration plus two characters for the
                // status prefix.
                String value = TextFormat.prefixNumber(longValue, status, new StringBuilder(length + 2));
                concurrentHashMap.put("label.".concat(name), value);
            }
        }
    }
}
