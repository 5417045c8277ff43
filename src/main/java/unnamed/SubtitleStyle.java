/*
 * Holds the parsed fields of one subtitle style, plus helpers that turn text values into booleans
 * and colours. Bad input is logged and mapped to false or null instead of being thrown.
 */
package unnamed;

import android.graphics.Color;
import android.util.Log;

import com.google.common.base.Preconditions;
import com.google.common.primitives.Ints;

/**
 * All fields are final; the colours are boxed Integers, so either one can be null.
 */
public final class SubtitleStyle {
    public final String name;
    public final int alignment;
    public final Integer primaryColor;
    public final Integer outlineColor;
    public final float fontSize;
    public final boolean bold;
    public final boolean italic;
    public final boolean underline;
    public final boolean strikeout;
    public final int borderStyle;

    public SubtitleStyle(String name, int alignment, Integer primaryColor, Integer outlineColor, float fontSize,
            boolean bold, boolean italic, boolean underline, boolean strikeout, int borderStyle) {
        this.name = name;
        this.alignment = alignment;
        this.primaryColor = primaryColor;
        this.outlineColor = outlineColor;
        this.fontSize = fontSize;
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.strikeout = strikeout;
        this.borderStyle = borderStyle;
    }

    // Both "1" and "-1" count as true.
    public static boolean parseBooleanValue(String str) {
        int value;
        try {
            value = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            // The builder size is the string's length plus 33, which covers the fixed prefix and
            // the closing quote; String.valueOf also handles a null str, which parseInt rejects
            // with NumberFormatException.
            int length = String.valueOf(str).length();
            Log.w(new StringBuilder(length + 33).append("Failed to parse boolean value: '").append(str)
                    .append("'").toString(), e);
            return false;
        }
        // Any other number, such as "0" or "2", gives false.
        return value == 1 || value == -1;
    }

    // Parses a decimal or "&H"-prefixed hex value laid out as AABBGGRR, with inverted alpha.
    public static Integer parseColor(String str) {
        long j;
        try {
            if (str.startsWith("&H")) {
                j = Long.parseLong(str.substring(2), 16);
            } else {
                j = Long.parseLong(str);
            }
            // Values wider than 32 bits are rejected, and NumberFormatException is an
            // IllegalArgumentException, so a single catch covers both failures.
            Preconditions.checkArgument(j <= 4294967295L);
        } catch (IllegalArgumentException e) {
            int length = String.valueOf(str).length();
            Log.w(new StringBuilder(length + 36).append("Failed to parse color expression: '").append(str)
                    .append("'").toString(), e);
            return null;
        }
        // Precedence makes this ((j >> 24) & 0xff) ^ 0xff, which flips alpha. Example:
        // "&H80FF0000" gives alpha 0x7F, blue 0xFF, green 0 and red 0, that is argb(127, 0, 0,
        // 255).
        int alpha = Ints.checkedCast((j >> 24) & 0xffL ^ 0xffL);
        int blue = Ints.checkedCast((j >> 16) & 0xffL);
        int green = Ints.checkedCast((j >> 8) & 0xffL);
        // The lowest byte is red, so argb gets the red, green and blue channels back in their
        // usual order.
        return Integer.valueOf(Color.argb(alpha, Ints.checkedCast(j & 0xffL), green, blue));
    }
}
