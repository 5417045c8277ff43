package unnamed;

/**
 * A crop or canvas shape as width:height. FREE (also called ORIGINAL) fixes no ratio: a box keeps the
 * shape of the view it starts in and then resizes freely.
 */
public class AspectRatio {
    public static final AspectRatio FREE = new AspectRatio(0, 0);
    public static final AspectRatio ORIGINAL = FREE;

    public final int width;
    public final int height;

    public AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float ratio() {
        return height == 0 ? 1f : (float) width / height;
    }

    public float getRatio() {
        return ratio();
    }

    /** A real ratio, which may be fitted across either side of the view. */
    public boolean isFixed() {
        return width > 0 && height > 0;
    }

    public boolean isRotatable() {
        return isFixed();
    }

    public boolean isLandscape() {
        return isFixed() && width >= height;
    }
}
