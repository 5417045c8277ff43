package unnamed;

import android.graphics.Color;

import java.util.ArrayList;

/**
 * Something shown over the video for a span of time, drawn as a coloured bar on a timeline lane: a
 * remover area (CropRect), or a text or sticker of the add screen. Times are in milliseconds. The
 * colour doubles as the item's number: its 1-based place in colorPalette.
 */
public class TimelineItem {
    public static final int[] colorPalette = {
            Color.parseColor("#FFBB0E"), Color.parseColor("#2ED013"), Color.parseColor("#F9502C"),
            Color.parseColor("#4A88FF"), Color.parseColor("#B05CFF"), Color.parseColor("#FF5CA8")};
    /** Colours not taken by an item yet, in palette order. */
    public static final ArrayList<Integer> items = new ArrayList<>();

    static {
        for (int color : colorPalette) {
            items.add(color);
        }
    }

    public int startTime;
    public int endTime;
    public int color;
    /** The item is the one being edited: drawn in full colour with its handles. */
    public boolean locked;

    /** 1-based number of a palette colour, 0 for any other colour. */
    public static int indexOf(int color) {
        for (int i = 0; i < colorPalette.length; i++) {
            if (colorPalette[i] == color) {
                return i + 1;
            }
        }
        return 0;
    }

    public static int indexOfColor(int color) {
        return indexOf(color);
    }
}
