/*
 * Keeps the export notifications in step with the service. The running task's progress always uses
 * the fixed id 1000. Each queued task gets its own id, derived from its output path, so starting
 * or removing a task clears just its notices. showWaiting builds a custom view holding the task's
 * title and description, a waiting label, a cancel action and a tap that opens the main screen.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.jalbenex.watermaker.ExecutorEditService;
import com.jalbenex.watermaker.ui.MainActivity;

import video.watermaker.remover.logo.videowatermark.R;

/**
 * The export service's notifications: the running task's progress (id 1000, built by ResourceHolder's
 * notification form from the service's current task) and one "waiting" notice per queued task, each with a
 * cancel action that comes back to the service.
 */
public class TaskNotifier {
    private static final int PROGRESS_ID = 1000;

    private final ExecutorEditService service;
    private final NotificationManager manager;
    private final ResourceHolder progressNotification;

    public TaskNotifier(ExecutorEditService service) {
        this.service = service;
        manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        progressNotification = new ResourceHolder(24, manager, null, service);
    }

    // The task runs now or is dropped: its waiting notice goes.
    public void setTask(ExportParams task) {
        manager.cancel(waitingId(task));
    }

    public void updateProgress(int progress) {
        // No progress notice is posted while the service has no current task.
        if (service.currentTask != null) {
            progressNotification.showProgressNotification(progress);
        }
    }

    public void removeTask(ExportParams task) {
        // Both notices are cancelled, since the task may be either running or waiting.
        manager.cancel(PROGRESS_ID);
        manager.cancel(waitingId(task));
    }

    public void dismiss() {
        manager.cancel(PROGRESS_ID);
    }

    public void showWaiting(ExportParams task) {
        Intent open = new Intent().setComponent(new ComponentName(service, MainActivity.class));
        RemoteViews views = new RemoteViews(service.getPackageName(), R.layout.notification_editor_progress);
        views.setTextViewText(R.id.tv_title, task.title);
        views.setTextViewText(R.id.tv_desc, task.description);
        views.setTextViewText(R.id.tv_progress, service.getString(R.string.wait_exe));
        // The cancel action carries the task's output path, which names the task when the intent
        // comes back to the service.
        views.setOnClickPendingIntent(R.id.tv_cancel, progressNotification.buildCancelIntent(
                "video.watermaker.remover.logo.videowatermark.notification.cancel.wait", task.getOutPath()));
        // Tapping the notice opens MainActivity; FLAG_IMMUTABLE is required for PendingIntents on
        // recent Android targets.
        views.setOnClickPendingIntent(R.id.ll_layout,
                PendingIntent.getActivity(service, 1000, open, PendingIntent.FLAG_IMMUTABLE));
        // The channel must exist before the notice is posted on it.
        progressNotification.createNotificationChannel2();
        NotificationBuilder builder = new NotificationBuilder(service, NotificationChannels.CHANNEL_ID);
        builder.notification.icon = R.drawable.notifi_message_small;
        builder.notification.contentView = views;
        manager.notify(waitingId(task), builder.build());
    }

    private static int waitingId(ExportParams task) {
        // The id is 1001 plus the low 16 bits of the path's hash, so it lies in 1001..66536 and
        // never equals the progress id 1000. Paths whose hashes share those bits map to one id.
        return PROGRESS_ID + 1 + (task.getOutPath().hashCode() & 0xffff);
    }
}
