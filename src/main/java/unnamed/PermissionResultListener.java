package unnamed;

import com.jalbenex.watermaker.ui.WatermarkAddActivity;

import java.util.Map;

/**
 * A permission request's result. Kind 0 (add screen): with every permission granted the sticker
 * picker opens.
 */
public final class PermissionResultListener implements ActivityResultListener {
    public final Object owner;
    public final int kind;

    public PermissionResultListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        Map<String, Boolean> grants = (Map<String, Boolean>) result;
        if (kind == 0 && !grants.isEmpty() && !grants.containsValue(Boolean.FALSE)) {
            ((WatermarkAddActivity) owner).openVideoSelector();
        }
    }
}
