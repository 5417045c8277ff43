/*
 * Holds a fixed snapshot of one layer and renders it as indented debug text. describe finds
 * ancestors by repeatedly looking up parentId in the owning tree's NodeIndex. It then adds the
 * mask count, the background size and colour, and one line per shape. toString calls describe with
 * an empty indent.
 */
package unnamed;

import java.util.List;
import java.util.Locale;

public final class LayerDescriptor {
    public final int extraCount;
    public final boolean visible;
    public final List shapes;
    public final LayerTree tree;
    public final String name;
    public final long id;
    public final int index;
    public final long parentId;
    public final String tag;
    public final List masks;
    public final NodeIndex nodeIndex;
    public final int width;
    public final int height;
    public final int backgroundColor;

    public final float scaleX;
    public final float scaleY;
    public final float offsetX;
    public final float offsetY;
    public final ShapeSpec shapeSpec;
    public final MaskSpec maskSpec;
    public final List extras;
    public final int extraIndex;
    public final BackgroundSpec backgroundSpec;
    public final ReplyMessenger visibilitySpec;
    public final ServiceHelper renderHint;

    public LayerDescriptor(List shapes, LayerTree tree, String name,
                           long id, int index, long parentId, String tag, List masks, NodeIndex nodeIndex,
                           int width, int height, int backgroundColor,
                           float scaleX, float scaleY, float offsetX, float offsetY,
                           ShapeSpec shapeSpec, MaskSpec maskSpec,
                           List extras, int extraIndex,
                           BackgroundSpec backgroundSpec, boolean visible,
                           ReplyMessenger visibilitySpec, ServiceHelper renderHint,
                           int extraCount) {
        this.shapes = shapes;
        this.tree = tree;
        this.name = name;
        this.id = id;
        this.index = index;
        this.parentId = parentId;
        this.tag = tag;
        this.masks = masks;
        this.nodeIndex = nodeIndex;
        this.width = width;
        this.height = height;
        this.backgroundColor = backgroundColor;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.shapeSpec = shapeSpec;
        this.maskSpec = maskSpec;
        this.extras = extras;
        this.extraIndex = extraIndex;
        this.backgroundSpec = backgroundSpec;
        this.visible = visible;
        this.visibilitySpec = visibilitySpec;
        this.renderHint = renderHint;
        this.extraCount = extraCount;
    }

    public final String describe(String indent) {
        StringBuilder sb = MethodDispatcher.createBuilder(indent);
        sb.append(this.name);
        sb.append("\n");

        LayerTree tree = this.tree;
        // A null lookup means there is no parent, and the whole Parents line is then skipped.
        LayerDescriptor current = (LayerDescriptor) tree.nodeIndex.lookup(null, this.parentId);
        if (current != null) {
            sb.append("\t\tParents: ");
            sb.append(current.name);
            long next = current.parentId;
            // Walk up the parent chain until no further parent is found
            for (LayerDescriptor ancestor = (LayerDescriptor) tree.nodeIndex.lookup(null, next);
                 ancestor != null;
                 ancestor = (LayerDescriptor) tree.nodeIndex.lookup(null, next)) {
                sb.append("->");
                sb.append(ancestor.name);
                next = ancestor.parentId;
            }
            // The indent is written after the chain, just before the newline, not before Parents.
            sb.append(indent);
            sb.append("\n");
        }

        List masks = this.masks;
        if (!masks.isEmpty()) {
            sb.append(indent);
            sb.append("\tMasks: ");
            sb.append(masks.size());
            sb.append("\n");
        }

        int width = this.width;
        // Both sizes must be nonzero. Example: 640, 480 and colour 0xFF00FF00 print Background:
        // 640x480 FF00FF00, and Locale.US keeps the digits ASCII on any device locale.
        if (width != 0 && this.height != 0) {
            sb.append(indent);
            sb.append("\tBackground: ");
            sb.append(String.format(Locale.US, "%dx%d %X\n", width, this.height, this.backgroundColor));
        }

        List shapes = this.shapes;
        if (!shapes.isEmpty()) {
            sb.append(indent);
            sb.append("\tShapes:\n");
            // Each shape is written with its own toString, through append(Object).
            for (Object obj : shapes) {
                sb.append(indent);
                sb.append("\t\t");
                sb.append(obj);
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    @Override
    public final String toString() {
        return describe("");
    }
}
