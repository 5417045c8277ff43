package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import video.watermaker.remover.logo.videowatermark.R;

/**
 * The downloader's dialog: the video's cover, the download progress, then where the video was
 * saved. Back closes it; the download goes on.
 */
public class DownloadProgressDialog extends Dialog {
    public String filePath;
    public View progressLayout;
    public View progressText;
    public View completeLayout;
    private final ImageView coverView;
    private final ProgressBar progressBar;
    private final TextView fileNameView;

    public DownloadProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_download_progress);
        setCanceledOnTouchOutside(false);
        coverView = findViewById(R.id.iv_cover);
        progressLayout = findViewById(R.id.ll_progress);
        progressBar = findViewById(R.id.progress_bar);
        progressText = findViewById(R.id.tv_progress);
        completeLayout = findViewById(R.id.ll_complete);
        fileNameView = findViewById(R.id.tv_file_name);
        findViewById(R.id.bt_done).setOnClickListener(v -> dismiss());
    }

    public ImageView getImageView() {
        return coverView;
    }

    /** Back to the progress view, for the download that starts now. */
    public void clearPreview() {
        filePath = null;
        fileNameView.setText("");
        setProgress(0);
        progressLayout.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);
        completeLayout.setVisibility(View.GONE);
    }

    /** progress is 0-100; a negative value (size unknown) shows 0. */
    public void setProgress(int progress) {
        int percent = Math.max(0, Math.min(100, progress));
        progressBar.setProgress(percent);
        ((TextView) progressText).setText(getContext().getString(R.string.download_percent, percent));
    }

    /** The download is saved: shows where, in place of the progress views. */
    public void setFileName(String path) {
        filePath = path;
        fileNameView.setText(getContext().getString(R.string.download_saved_to, path));
        progressLayout.setVisibility(View.INVISIBLE);
        progressText.setVisibility(View.INVISIBLE);
        completeLayout.setVisibility(View.VISIBLE);
    }
}
