// Stand-in for androidx.appcompat's AlertController.AlertParams (named under `unnamed`): what a builder
// collects, applied to a new framework dialog.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class AlertParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public boolean cancelable = true;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public View view;
    public int viewLayoutResId;
    public CharSequence[] items;
    public int checkedItem = -1;
    public DialogInterface.OnClickListener itemListener;

    public AlertParams(Context context) {
        this.context = context;
    }

    public void apply(AlertDialog dialog) {
        if (title != null) {
            dialog.setTitle(title);
        }
        if (message != null) {
            dialog.setMessage(message);
        }
        if (positiveButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, positiveButtonListener);
        }
        if (negativeButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, negativeButtonListener);
        }
        View content = view;
        if (content == null && viewLayoutResId != 0) {
            content = LayoutInflater.from(context).inflate(viewLayoutResId, null);
        }
        // A list is built only when neither view nor viewLayoutResId gives content, so items never
        // show beside a custom view, though AppCompat can show both.
        if (content == null && items != null) {
            ListView list = new ListView(context);
            list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items));
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            if (checkedItem >= 0) {
                list.setItemChecked(checkedItem, true);
            }
            list.setOnItemClickListener((parent, itemView, position, id) -> {
                if (itemListener != null) {
                    itemListener.onClick(dialog, position);
                }
            });
            content = list;
        }
        if (content != null) {
            dialog.setView(content);
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }
}
