package unnamed;

/**
 * One export job for ExecutorEditService: the ffmpeg argv, the file ffmpeg writes (outputPath, which is
 * also the job's key in the service queue) and what the save step needs. EditTask, DownloadTask and
 * com.jalbenex.watermaker.EditTask are this class under the names other screens use.
 */
public class ExportParams {
    public final String title;
    // The source file name, shown under the title in the progress notification.
    public final String description;
    public final String inputPath;
    public final String copiedInputPath;
    public final String outputPath;
    // Where the result goes below Android 10 (the file ffmpeg writes there too).
    public final String plainOutPath;
    public final String[] command;
    public String format;
    public long duration;
    public boolean showNotification;
    public boolean cancelled;
    public String savedPath;
    private TaskProgressReporter reporter;

    public ExportParams(String title, String fileName, String inputPath, String copiedInputPath, String outPath,
                        String plainOutPath, String[] command) {
        this.title = title;
        this.description = fileName == null ? "" : fileName;
        this.inputPath = inputPath;
        this.copiedInputPath = copiedInputPath;
        this.outputPath = outPath;
        this.plainOutPath = plainOutPath;
        this.command = command;
    }

    public String getOutPath() {
        return outputPath;
    }

    // The file the save step copies into the media store: the one ffmpeg wrote.
    public String getTempFilePath() {
        return outputPath;
    }

    public String[] getCommand() {
        return command;
    }

    public String getFormat() {
        return format;
    }

    public long getDuration() {
        return duration;
    }

    // A failed ffmpeg run counts as cancelled, so the service drops its output instead of saving it.
    public boolean isCancelled() {
        return cancelled || (reporter != null && reporter.isFailed());
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public void setSavedUri(String savedUri) {
        this.savedPath = savedUri;
    }

    // The media-store uri (Android 10+) or the album file; the written file until saved.
    public String getSavedPath() {
        return savedPath != null ? savedPath : outputPath;
    }

    public void setProgressReporter(TaskProgressReporter reporter) {
        this.reporter = reporter;
    }

    public TaskProgressReporter getController() {
        return reporter;
    }
}
