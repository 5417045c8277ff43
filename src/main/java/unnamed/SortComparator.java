package unnamed;

import java.util.Comparator;

/** Orders remover areas: kind 16 by number (the chip row), kind 15 by start time, then number (the export list). */
public final class SortComparator implements Comparator<CropRect> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(CropRect a, CropRect b) {
        if (kind == 15 && a.startTime != b.startTime) {
            return Integer.compare(a.startTime, b.startTime);
        }
        return Integer.compare(CropRect.numberOf(a.id), CropRect.numberOf(b.id));
    }
}
