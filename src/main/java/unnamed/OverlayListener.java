package unnamed;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

/**
 * Hears the add screen's draw layout: an item shown (added), selected, deselected or released
 * (deleted). The ad SDK's overlay launch passes one too and hands it the overlay's parcel.
 */
public interface OverlayListener {
    default void onStickerShown(OverlayItem item) {
    }

    default void onStickerSelected(OverlayItem item) {
    }

    default void onStickerDeselected(OverlayItem item) {
    }

    default void onStickerReleased(OverlayItem item) {
    }

    default void setParcel(AdOverlayInfoParcel parcel) {
    }
}
