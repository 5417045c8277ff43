package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.jalbenex.watermaker.ui.TextEditFragment;
import com.jalbenex.watermaker.ui.WatermarkAddActivity;
import com.jalbenex.watermaker.ui.widget.overlay.text.TextDrawLayout;

import video.watermaker.remover.logo.videowatermark.R;

/**
 * Kind 14 (add screen): hears the draw layout's texts. Selecting a text pauses the video on it;
 * tapping the selected text again asks for its words and opens the style panel (TextEditFragment)
 * for it. As a ResultSink it takes a background call's result for the merged runnables.
 */
public final class ServiceHolder implements TextDrawLayout.OnTextEditListener, OverlayListener, ResultSink {
    public final Object owner;
    public final int kind;
    // The text the draw layout has selected, or null.
    public TextItem selectedText;

    public ServiceHolder(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
        if (owner instanceof WatermarkAddActivity) {
            ((WatermarkAddActivity) owner).textDrawLayout.addListener(this);
        }
    }

    @Override
    public void onStickerShown(OverlayItem item) {
        onStickerSelected(item);
    }

    @Override
    public void onStickerSelected(OverlayItem item) {
        selectedText = item instanceof TextItem ? (TextItem) item : null;
    }

    @Override
    public void onStickerDeselected(OverlayItem item) {
        selectedText = null;
    }

    @Override
    public void onStickerReleased(OverlayItem item) {
        selectedText = null;
    }

    @Override
    public void onTextSelected(TextItem textItem) {
        selectedText = textItem;
        ((WatermarkAddActivity) owner).player.setPlayWhenReady(false);
    }

    @Override
    public void onEditRequested() {
        WatermarkAddActivity activity = (WatermarkAddActivity) owner;
        TextItem text = selectedText;
        if (text == null) {
            return;
        }
        TextDrawLayout layout = activity.textDrawLayout;
        EditText input = new EditText(activity);
        input.setHint(R.string.text_input_hint);
        input.setText(text.getStyle().text);
        input.selectAll();
        new AlertDialog.Builder(activity)
                .setTitle(R.string.text_input_title)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok,
                        (dialog, which) -> layout.updateSelectedText(true, input.getText().toString()))
                .show();

        TextEditFragment panel = activity.getEditLayout();
        if (panel.getView() == null) {
            activity.getSupportFragmentManager().beginTransaction().add(R.id.textEditPanel, panel).commitAllowingStateLoss();
        }
        activity.binding.textEditPanel.setVisibility(View.VISIBLE);
        panel.selectedItems.clear();
        panel.selectedItems.add(text);
    }
}
