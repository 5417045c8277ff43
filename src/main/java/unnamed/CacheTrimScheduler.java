/*
 * Schedules one delayed run of a callback per process. start() wraps a TaskCallback and the
 * provider's executor in a TaskRunnable2 and submits it to that executor's scheduled service to
 * run after intervalMinutes minutes. It then attaches a second TaskCallback to the resulting
 * TaskFuture, which runs on a direct executor.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class CacheTrimScheduler implements StartupTask {

    public static boolean started;
    public final ScheduledExecutor scheduler;
    public final ExecutorProvider provider;
    public final int intervalMinutes;

    public CacheTrimScheduler(ExecutorProvider provider) {
        ScheduledExecutor instance = ScheduledExecutor.instance;
        this.provider = provider;
        // Math.max(5, 10) is always 10, so every instance uses a ten-minute delay.
        this.intervalMinutes = Math.max(5, 10);
        this.scheduler = instance;
    }

    @Override
    public final void start() {
        // The class lock and the static started flag together let only the first start() call,
        // from any instance, schedule the task; every later call does nothing.
        synchronized (CacheTrimScheduler.class) {
            if (!started) {
                TaskCallback trimmer = new TaskCallback(this, 5);

                long intervalMinutesLong = this.intervalMinutes;
                TimeUnit timeUnit = TimeUnit.MINUTES;

                TaskExecutor taskExecutor = (TaskExecutor) provider.get();
                TaskRunnable2 runnable = new TaskRunnable2(this, trimmer, taskExecutor, intervalMinutesLong);

                ScheduledTaskExecutor scheduledTaskExecutor = (ScheduledTaskExecutor) taskExecutor;
                // Executors.callable adapts the runnable to a Callable that returns null, which
                // CallableTask wraps for the scheduled service.
                CallableTask task = new CallableTask(Executors.callable(runnable, null));
                ScheduledFuture scheduledFuture = scheduledTaskExecutor.executorService.schedule(task, intervalMinutesLong, timeUnit);
                TaskFuture taskFuture = new TaskFuture(task, scheduledFuture);

                TaskCallback errorHandler = new TaskCallback(taskFuture, 3);
                Executor directExecutor = I1i1Ilii1LLii.INSTANCE;
                taskFuture.addListener(errorHandler, directExecutor);

                started = true;
            }
        }
    }
}
