package com.jalbenex.watermaker.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.jalbenex.watermaker.ui.fragment.ProgressFragment;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.ActionBarController;
import unnamed.AdAnalyticsUtils;
import unnamed.ExportParams;

import video.watermaker.remover.logo.videowatermark.R;

/**
 * The edit screens' base: the paths an export reads and writes, the export button and progress screen
 * under the names the screens use, and the hand-over of an export job to ExecutorEditService (bound by
 * BaseEditActivity). Progress, the saved result and cancel come back through BaseEditActivity's callbacks.
 */
public class BaseEditorActivity extends BaseEditActivity {

    // The editor in front; the static export entry points hand jobs to it.
    private static WeakReference<BaseEditorActivity> activeEditor;

    // The source video ("path" extra): a file path, or on Android 10 a content uri string.
    public String videoPath;
    public String inputFilePath;
    public String inputUri;
    // A readable file copy of the source (Android 10 copies the content uri here before exporting).
    public String cachePath;
    public String scopedInputPath;
    public String scopedVideoPath;
    public String qDirectory;
    public String outputDir;
    public String inputUriString;
    public String tempVideoPath;
    // The file ffmpeg writes on Android 10 and later; the service then copies it into the media store.
    public String scopedOutputPath;
    public String outputUri;
    public String publicOutputPath;
    public String directory;
    // The file ffmpeg writes below Android 10; the service then copies it into the album.
    public String outputPath;
    public String legacyOutputPath;
    public String outputFilePath;
    public String fallbackDirectory;
    public String tmpPath;
    public String mimeType;

    public ExportParams currentTask;
    public ExportParams exportTask;
    public ExportParams exportParams;
    public ExportParams downloadTask;
    public String currentTaskId;

    // The export button under each screen's name; the one set is re-enabled when an export ends.
    public View confirmButton;
    public View exportButton;
    public View cropButton;
    public View cachedExportButton;
    public View backButton;

    public ProgressFragment progressDialog;
    // The screen's analytics name.
    public String pageName;
    public Handler mainHandler = handler;
    public SimpleDateFormat durationFormat = new SimpleDateFormat("mm:ss", Locale.US);

    // The progress screen the last export used; a new export needs a fresh one.
    private ProgressFragment exportProgress;
    private ExportParams runningTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        durationFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        activeEditor = new WeakReference<>(this);
        pageName = AdAnalyticsUtils.activityScreenName(this);
        videoPath = inputFilePath = inputUri = inputPath;
        cachePath = scopedInputPath = scopedVideoPath = qDirectory = outputDir = inputUriString = tempVideoPath
                = tempSourcePath;
        scopedOutputPath = outputUri = publicOutputPath = directory = tempOutputPath;
        outputPath = legacyOutputPath = outputFilePath = fallbackDirectory = tmpPath
                = getFilesDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + "_tmp.mp4";
    }

    @Override
    protected void onResume() {
        super.onResume();
        activeEditor = new WeakReference<>(this);
    }

    /**
     * Hands the job to the editor in front: shows the progress screen unless the screen already did, and
     * queues the job in the export service (as soon as it is bound).
     */
    public static void startExport(ExportParams task) {
        BaseEditorActivity activity = activeEditor == null ? null : activeEditor.get();
        if (activity != null) {
            activity.submit(task);
        } else if (editService != null) {
            editService.enqueueTask(task);
        }
    }

    public static void runTask(ExportParams task) {
        startExport(task);
    }

    public static void setCurrentTask(ExportParams task) {
        startExport(task);
    }

    public static void startExportTask(ExportParams task) {
        startExport(task);
    }

    public void runExport(ExportParams task) {
        startExport(task);
    }

    private void submit(ExportParams task) {
        // The service reports by output path, so that is the id the callbacks compare with.
        taskId = currentTaskId = task.getOutPath();
        runningTask = task;
        syncExportViews();
        ProgressFragment shown = progressFragment != exportProgress ? progressFragment
                : progressDialog != exportProgress ? progressDialog : null;
        if (shown == null && !isFinishing()) {
            shown = ProgressFragment.show(this, R.string.dialog_title_export, this);
        }
        progressFragment = exportProgress = shown;
        enqueue(task);
    }

    private void enqueue(ExportParams task) {
        if (editService != null) {
            editService.enqueueTask(task);
        } else if (!isDestroyed()) {
            handler.postDelayed(() -> enqueue(task), 50);
        }
    }

    // BaseEditActivity re-enables actionButton; the screens name their button otherwise.
    private void syncExportViews() {
        View[] buttons = {actionButton, confirmButton, exportButton, cropButton, cachedExportButton, backButton};
        for (View button : buttons) {
            if (button != null) {
                actionButton = button;
                break;
            }
        }
        if (actionButton == null) {
            actionButton = new View(this);
        }
    }

    @Override
    public void onCancelConfirmed(boolean isConfirmed) {
        syncExportViews();
        super.onCancelConfirmed(isConfirmed);
    }

    // Only this screen's job closes it; a job run in the background by another screen may end meanwhile.
    @Override
    public void onTaskCancelled(String uuid) {
        if (!TextUtils.isEmpty(taskId) && taskId.equals(uuid)) {
            if (runningTask != null && runningTask.getController() != null && runningTask.getController().isFailed()) {
                Toast.makeText(this, R.string.export_failed, Toast.LENGTH_LONG).show();
            }
            onEditCancelled();
        }
    }

    @Override
    public void onRunInBackground() {
        runInBackground();
    }

    /**
     * Premium: the export goes on without this screen, its progress in the notification, whose cancel
     * action reaches the service.
     */
    public void runInBackground() {
        ExportParams task = runningTask;
        if (task == null) {
            return;
        }
        task.setShowNotification(true);
        if (editService != null) {
            if (editService.getCurrentTask() == task) {
                editService.setListener(null);
            } else {
                editService.addPendingTask(task);
            }
        }
        if (progressFragment != null) {
            progressFragment.dismissAllowingStateLoss();
        }
        finish();
    }

    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public ActionBarController getActionBarController() {
        return getSupportActionBar();
    }
}
