package unnamed;

/** Marks the object the crop overlay tells about box changes (it reaches the crop screen through it). */
public interface OnCropRectChangedListener {
}
