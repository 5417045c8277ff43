/*
 * Holds text style attributes, each with its own marker for "unset": -1 for int fields, null for
 * references, Float.MAX_VALUE for shearPercentage, and the has-flags for the two colors. mergeFrom
 * fills only the unset attributes from another style, so the receiver's own values always win.
 * Repeated merges therefore apply styles in order of priority, with the first one set taking
 * precedence.
 */
package unnamed;

import android.text.Layout;

public final class TextStyle {
    public String id;
    public String fontFamily;
    public int fontColor;
    public boolean hasFontColor;
    public int backgroundColor;
    public boolean hasBackgroundColor;
    public int linethrough;
    public int underline;
    public int fontWeight;
    public int fontStyle;
    public int fontSizeUnit;
    public float fontSize;
    public RubyText rubyText;
    public int verticalType;
    public int textDirection;
    public Layout.Alignment multiRowAlignment;
    public Layout.Alignment textAlignment;
    public int ttmlAlignment;
    public float shearPercentage;

    /**
     * Gives every int attribute and shearPercentage its unset marker; the colors rely on their
     * has-flags, which start false.
     */
    public TextStyle() {
        this.fontWeight = -1;
        this.fontStyle = -1;
        this.linethrough = -1;
        this.underline = -1;
        this.fontSizeUnit = -1;
        this.verticalType = -1;
        this.textDirection = -1;
        this.ttmlAlignment = -1;
        this.shearPercentage = Float.MAX_VALUE;
    }

    /**
     * A null other leaves this unchanged. Example: this.underline = 1 with other.underline = 0
     * keeps 1, while this.underline = -1 takes 0.
     */
    public final void mergeFrom(TextStyle other) {
        if (other != null) {
            if (!this.hasBackgroundColor && other.hasBackgroundColor) {
                this.backgroundColor = other.backgroundColor;
                this.hasBackgroundColor = true;
            }
            if (this.linethrough == -1) {
                this.linethrough = other.linethrough;
            }
            if (this.underline == -1) {
                this.underline = other.underline;
            }
            if (this.id == null) {
                String id = other.id;
                if (id != null) {
                    this.id = id;
                }
            }
            if (this.fontFamily == null) {
                this.fontFamily = other.fontFamily;
            }
            if (this.fontWeight == -1) {
                this.fontWeight = other.fontWeight;
            }
            if (this.fontStyle == -1) {
                this.fontStyle = other.fontStyle;
            }
            if (this.textDirection == -1) {
                this.textDirection = other.textDirection;
            }
            if (this.multiRowAlignment == null) {
                Layout.Alignment alignment = other.multiRowAlignment;
                if (alignment != null) {
                    this.multiRowAlignment = alignment;
                }
            }
            if (this.textAlignment == null) {
                Layout.Alignment alignment2 = other.textAlignment;
                if (alignment2 != null) {
                    this.textAlignment = alignment2;
                }
            }
            if (this.ttmlAlignment == -1) {
                this.ttmlAlignment = other.ttmlAlignment;
            }
            // fontSize moves together with fontSizeUnit: the size is taken only when the unit is
            // unset, even if this style already had a size.
            if (this.fontSizeUnit == -1) {
                this.fontSizeUnit = other.fontSizeUnit;
                this.fontSize = other.fontSize;
            }
            if (this.rubyText == null) {
                this.rubyText = other.rubyText;
            }
            // Compares exactly against the marker set in the constructor; any other value counts
            // as set.
            if (this.shearPercentage == Float.MAX_VALUE) {
                this.shearPercentage = other.shearPercentage;
            }
            if (!this.hasFontColor && other.hasFontColor) {
                this.fontColor = other.fontColor;
                this.hasFontColor = true;
            }
            // Copies only a set value; copying a -1 would have the same effect of leaving it
            // unset.
            if (this.verticalType == -1) {
                int vertical = other.verticalType;
                if (vertical != -1) {
                    this.verticalType = vertical;
                }
            }
        }
    }
}
