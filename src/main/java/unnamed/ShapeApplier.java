/*
 * Animates a text keyframe in two stages: the wrapped node interpolates the start and end text
 * strings, and the remaining text styling is copied unchanged from whichever document is active.
 * The frame and progress values go into a reused target state whose start and end values are
 * swapped for plain strings. One destination TextDocument is filled in and returned on every call.
 */
package unnamed;

import android.graphics.PointF;

public final class ShapeApplier extends StyleNode {
    public final ShapeState target;
    public final StyleNode sourceNode;
    public final TextDocument destNode;

    public ShapeApplier(ShapeState target, StyleNode sourceNode, TextDocument destNode) {
        super(15);
        this.target = target;
        this.sourceNode = sourceNode;
        this.destNode = destNode;
    }

    @Override // unnamed.StyleNode
    public final Object applyShape(ShapeState shapeState) {
        float f = shapeState.startFrame;
        float f2 = shapeState.endFrame;
        String str = ((TextDocument) shapeState.startValue).text;
        String str2 = ((TextDocument) shapeState.endValue).text;
        float f3 = shapeState.linearProgress;
        float f4 = shapeState.interpolatedProgress;
        float f5 = shapeState.overallProgress;
        ShapeState shapeState2 = this.target;
        // The target keeps the same frames and progress values, but its start and end values
        // become plain strings, so sourceNode interpolates text only.
        shapeState2.startFrame = f;
        shapeState2.endFrame = f2;
        shapeState2.startValue = str;
        shapeState2.endValue = str2;
        shapeState2.linearProgress = f3;
        shapeState2.interpolatedProgress = f4;
        shapeState2.overallProgress = f5;
        String text = (String) this.sourceNode.applyShape(shapeState2);
        // Styling is not interpolated: it comes from the end document only when interpolated
        // progress is exactly 1.0, so 0.5 or 0.99 still use the start document.
        TextDocument src = (TextDocument) (shapeState.interpolatedProgress == 1.0f ? shapeState.endValue : shapeState.startValue);
        TextDocument dest = this.destNode;
        String str3 = src.fontName;
        float f6 = src.size;
        int i = src.justification;
        int i2 = src.tracking;
        float f7 = src.lineHeight;
        float f8 = src.baselineShift;
        int i3 = src.color;
        int i4 = src.strokeColor;
        float f9 = src.strokeWidth;
        boolean z = src.strokeOverFill;
        PointF pointF = src.boxPosition;
        PointF pointF2 = src.boxSize;
        // The same destNode is overwritten and returned on every call, so a caller holding an
        // earlier result sees it change.
        dest.text = text;
        dest.fontName = str3;
        dest.size = f6;
        dest.justification = i;
        dest.tracking = i2;
        dest.lineHeight = f7;
        dest.baselineShift = f8;
        dest.color = i3;
        dest.strokeColor = i4;
        dest.strokeWidth = f9;
        dest.strokeOverFill = z;
        // The PointF references are assigned as they are, so the destination shares them with the
        // source document.
        dest.boxPosition = pointF;
        dest.boxSize = pointF2;
        return dest;
    }
}
