/*
 * Dispatches a dialog button click to one of several actions chosen by actionType, with target
 * holding the object that action needs. The actions are closing a loading fragment and cancelling
 * its editor task, finishing an activity, updating a compression preview, storing the clicked
 * index, resetting, opening a help page, reporting a cancelled download, or cancelling a
 * JavaScript prompt. Each case casts target without checking, so every actionType must be paired
 * with a target of the matching type or the click throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.format.Formatter;
import android.webkit.JsPromptResult;

import com.jalbenex.watermaker.ExecutorEditService;
import com.jalbenex.watermaker.ad.topon.view.LoadAdFragment;
import com.jalbenex.watermaker.ui.BaseEditorActivity;
import com.jalbenex.watermaker.ui.VideoCompressActivity;
import com.jalbenex.watermaker.ui.crop.VideoCropActivity;

import java.util.concurrent.atomic.AtomicInteger;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int actionType;

    public DialogClickListener(Object target, int actionType) {
        this.target = target;
        this.actionType = actionType;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Every actionType outside 0 to 8 takes the default branch, so target must then be a
        // JsPromptResult.
        switch (actionType) {
            case 0: {
                dialog.dismiss();
                LoadAdFragment fragment = (LoadAdFragment) target;
                fragment.dismissAllowingStateLoss();

                // The dismiss listener is cast to BaseEditorActivity only when it is present. Its
                // confirm button is re-enabled, and the task with the activity's taskId is
                // cancelled only if the shared static edit service exists.
                if (fragment.mDismissListener != null) {
                    BaseEditorActivity activity = (BaseEditorActivity) fragment.mDismissListener;
                    activity.confirmButton.setEnabled(true);
                    ExecutorEditService executorEditService = BaseEditorActivity.editService;
                    if (executorEditService != null) {
                        executorEditService.cancelTask(activity.taskId);
                    }
                }
                break;
            }

            case 1: {
                FinishableHost host = (FinishableHost) target;
                host.activity.finish();
                break;
            }

            case 2: {
                dialog.dismiss();
                PlayerStateListener listener = (PlayerStateListener) target;
                VideoCompressActivity activity = (VideoCompressActivity) listener.target;
                // which is the chosen list index here and indexes both scaleLabels and
                // scaleFactors, so both arrays need an entry for every item shown in the dialog.
                activity.binding.tvScale.setText(activity.scaleLabels[which]);
                VideoCompressActivity activity1 = (VideoCompressActivity) listener.target;
                // The estimate is fileSize divided by the chosen factor, truncated to long and
                // then formatted. For example, fileSize 1000000 with factor 4 shows the formatted
                // size of 250000 bytes.
                activity1.binding.tvCompressedSize.setText(Formatter.formatFileSize(activity1,
                        (long) (activity1.fileSize / activity1.scaleFactors[which])));

                break;
            }

            case 3: {
                PlaybackCallback callback = (PlaybackCallback) target;
                VideoCompressActivity activity = (VideoCompressActivity) callback.activity;
                activity.finish();
                break;
            }

            case 4: {
                PlaybackCallback callback = (PlaybackCallback) target;
                VideoCropActivity activity = (VideoCropActivity) callback.activity;
                activity.finish();
                break;
            }

            case 5: {
                AtomicInteger currentIndex = (AtomicInteger) target;
                currentIndex.set(which);
                break;
            }

            case 6: {
                Resettable manager = (Resettable) target;
                manager.reset();
                break;
            }

            case 7: {
                UrlLauncher launcher = AppServices.instance.launcher;
                Context context = (Context) target;
                UrlLauncher.launch(context, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                break;
            }

            case 8: {
                DownloadCallback downloadCallback = (DownloadCallback) target;
                downloadCallback.onCancelled("User canceled the download.");
                break;
            }
            default:  {
                JsPromptResult jsPromptResult = (JsPromptResult) target;
                jsPromptResult.cancel();
                break;
            }
        }
    }

    /**
     * Fixes actionType to 7, so a click opens the help page using target as the context.
     */
    public DialogClickListener(DialogOwner owner, Context target) {
        this.actionType = 7;
        this.target = target;
    }
}
