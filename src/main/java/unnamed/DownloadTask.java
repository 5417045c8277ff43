package unnamed;

// The export job as the cut, format, add-watermark and remover screens name it (no separate input copy).
public class DownloadTask extends ExportParams {
    public DownloadTask(String title, String fileName, String outPath, String plainOutPath, String[] command) {
        super(title, fileName, null, null, outPath, plainOutPath, command);
    }
}
