/*
 * Adds nothing to ExportParams: the constructor passes the title, file name, input paths, output
 * paths and command straight through.
 */
package com.jalbenex.watermaker;

import unnamed.ExportParams;

// The export job as BaseEditActivity names it.
public class EditTask extends ExportParams {
    public EditTask(String title, String fileName, String inputPath, String copiedInputPath, String outPath,
                    String plainOutPath, String[] command) {
        super(title, fileName, inputPath, copiedInputPath, outPath, plainOutPath, command);
    }
}
