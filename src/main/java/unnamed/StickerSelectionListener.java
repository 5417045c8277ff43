package unnamed;

/**
 * Hears what happens to the overlay items of the editors: the remover's overlay reports crop areas
 * added, selected, deselected and removed; the add screen's draw layout reports text and sticker
 * items shown, hidden, selected, deselected and deleted. Every method does nothing by default, so each
 * listener overrides only the events it shows.
 */
public interface StickerSelectionListener {
    default void onAdd(CropRect item) {
    }

    default void onSelect(CropRect item) {
    }

    default void onDeselect(CropRect item) {
    }

    default void onRemove(CropRect item) {
    }

    default void showStickerItem(TimelineItem item) {
    }

    default void hideStickerItem(TimelineItem item) {
    }

    default void showTextItem(TimelineItem item) {
    }

    default void hideTextItem(TimelineItem item) {
    }

    default void onItemSelected(TimelineItem item) {
    }

    default void onItemDeselected(TimelineItem item) {
    }

    default void onItemDismissed(TimelineItem item) {
    }

    default void onItemDeleted(TimelineItem item) {
    }
}
