package unnamed;

/** The add screen's name for the item events of StickerSelectionListener. */
public interface WatermarkItemListener extends StickerSelectionListener {
}
