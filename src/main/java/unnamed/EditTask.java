package unnamed;

// The export job as VideoCompressActivity names it.
public class EditTask extends ExportParams {
    public EditTask(String title, String fileName, String inputPath, String copiedInputPath, String outPath,
                    String plainOutPath, String[] command) {
        super(title, fileName, inputPath, copiedInputPath, outPath, plainOutPath, command);
    }
}
