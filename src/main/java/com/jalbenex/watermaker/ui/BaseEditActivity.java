/*
 * Base screen for video edits that binds to the edit service, tracks one task id, and mirrors that
 * task's progress in a progress fragment. onCreate starts and binds the service, reads the input
 * path, builds temp file paths and a fresh task id; onDestroy unbinds. The service reference is
 * static, so it is shared by every instance and set or cleared by whichever one connects or
 * disconnects. Service callbacks are filtered by task id; a finished task closes this screen and
 * opens the result screen.
 */
package com.jalbenex.watermaker.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalbenex.watermaker.EditTask;
import com.jalbenex.watermaker.ExecutorEditService;
import com.jalbenex.watermaker.ui.fragment.ProgressFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.TaskIdGenerator;

public class BaseEditActivity extends AppCompatActivity implements ExecutorEditService.EditProgressListener,
        ProgressFragment.ProgressFragmentListener {

    public String tempSourcePath;
    public String tempOutputPath;

    private ExecutorServiceConnection serviceConnection;

    public String inputPath;

    public String taskId;

    public ProgressFragment progressFragment;

    public SimpleDateFormat timeFormat;

    public View actionButton;

    public Handler handler = new Handler();

    /**
     * Static, so unbinding in any one activity clears it for all of them.
     */
    public static ExecutorEditService editService;

    public EditTask cancelListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindEditService();
        inputPath = getIntent().getStringExtra("path");
        // Both names use the current time plus a distinct suffix, so they differ even when the two
        // calls return the same millisecond.
        tempSourcePath = getFilesDir().getAbsolutePath() + File.separator
                + System.currentTimeMillis() + "_tmp_src"
                + ".mp4";
        tempOutputPath = getFilesDir().getAbsolutePath() + File.separator
                + System.currentTimeMillis() + "_tmp_out"
                + ".mp4";
        taskId = TaskIdGenerator.generate();
        // UTC keeps the local offset out of elapsed-time formatting; 75000 ms formats as "01:15".
        timeFormat = new SimpleDateFormat("mm:ss", Locale.US);
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindEditService();
    }

    /**
     * Passes the id to the service's cancelTask; nothing happens while the service is not
     * connected.
     */
    protected final void startEditTask(String taskId) {
        if (editService != null) {
            editService.cancelTask(taskId);
        }
    }

    @Override
    public void onEditProgress(int progress, String taskId) {
        // Callbacks for other tasks, or any callback while no task id is set, are ignored.
        if (!TextUtils.isEmpty(this.taskId) && this.taskId.equals(taskId)) {
            if (progressFragment != null && progressFragment.isVisible()) {
                progressFragment.setProgress(progress);
            }
        }
    }

    @Override
    public void onEditFinished(String taskId, String path) {
        if (!TextUtils.isEmpty(this.taskId) && this.taskId.equals(taskId)) {
            actionButton.setEnabled(true);
            progressFragment.dismissAllowingStateLoss();
            finish();
            String showPath;
            // From Android 10 the result screen gets the output path, earlier versions get the
            // task id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                showPath = path;
            } else {
                showPath = taskId;
            }
            EditFinishActivity.start(this, showPath);
        }
    }

    @Override
    public void onEditCancelled() {
        if (progressFragment != null) {
            progressFragment.dismissAllowingStateLoss();
        }

        // Cancellation here goes through the registered task: it is flagged cancelled and the
        // service is asked to cancel by that task's output path rather than by task id.
        if (cancelListener != null) {
            cancelListener.setCancelled(true);
            if (editService != null) {
                editService.cancelTask(cancelListener.getOutPath());
            }
        }

        finish();
    }

    @Override
    public void onProgressMessage(String message) {

    }

    @Override
    public void onCancelConfirmed(boolean isConfirmed) {
        // Only a confirmed choice re-enables the action button and hands the current task id to
        // startEditTask.
        if (isConfirmed) {
            actionButton.setEnabled(true);
            startEditTask(taskId);
        }
    }

    @Override
    public void onWaitMessageChanged(String taskId) {
        if (!TextUtils.isEmpty(this.taskId) && this.taskId.equals(taskId)) {
            if (progressFragment != null) {
                if (progressFragment.isVisible()) {
                    progressFragment.showWaitMessage();
                } else {
                    progressFragment.setWaitMessage();
                }
            }
        }
    }

    protected final void unbindEditService() {
        if (serviceConnection != null) {
            // The connection object stays assigned after unbinding.
            unbindService(serviceConnection);
        }
        if (editService != null) {
            editService.setListener(null);
            editService = null;
        }
    }

    protected final void bindEditService() {
        try {
            // Starting the service before binding keeps it running after this activity unbinds.
            startService(new Intent(this, ExecutorEditService.class));
            serviceConnection = new ExecutorServiceConnection();
            bindService(new Intent()
                            .setClass(this, ExecutorEditService.class),
                    serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enqueues the task with the service, and does nothing when the service is not connected.
     */
    protected final void registerCancelListener(EditTask editTask) {
        if (editService != null) {
            editService.enqueueTask(editTask);
        }
    }

    public final class ExecutorServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Assumes an in-process binding whose binder is the service's LocalBinder.
            editService = ((ExecutorEditService.LocalBinder) binder).getService();
            editService.setListener(BaseEditActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (editService != null) {
                editService.setListener(null);
                editService = null;
            }
        }
    }
}
