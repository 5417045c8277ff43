// Stand-in for androidx.appcompat (AlertDialog, as some screens name it under `unnamed`).
package unnamed;

import android.content.Context;

public class AlertDialogHandle extends androidx.appcompat.app.AlertDialog {
    public AlertDialogHandle(Context context) {
        super(context);
    }
}
