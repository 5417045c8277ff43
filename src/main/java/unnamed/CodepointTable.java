/*
 * Reads one record out of an offset-based binary table held in a ByteBuffer. getTable follows the
 * source accessor's field to a vector of relative offsets, picks the entry at glyphIndex and aims
 * a per-thread view at the record it points to. getGlyph and toString then read that record's
 * fields through the view. Each getTable call on a thread overwrites the view an earlier call
 * returned, so a caller must finish with one view before fetching the next.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class CodepointTable 
{
    public final int glyphIndex;
    public volatile int loadState = 0;
    // Each thread reuses its own view over the table
    public static final ThreadLocal bufferCache = new ThreadLocal();
    public final LoaderState source;

    public CodepointTable(LoaderState source, int glyphIndex) {
        this.source = source;
        this.glyphIndex = glyphIndex;
    }

    public final PlaceholderView getTable() {
        PlaceholderView v = (PlaceholderView)bufferCache.get();
        if(v == null) {
            v = new PlaceholderView();
            bufferCache.set(v);
        }
        TableAccessor acc = (TableAccessorImpl)this.source.accessor;
        // A field offset of 0 means the field is absent, and the cached view keeps whatever it
        // last held.
        int o = acc.offset(6);
        if(o != 0) {
            // q is the field's absolute position and holds a relative offset to the vector. w
            // skips that vector's 4-byte length prefix, and entry glyphIndex sits 4 bytes apiece
            // further on; for glyphIndex 2, e = w + 8.
            int q = o+acc.position;
            int w = ((ByteBuffer)acc.data).getInt(q)+q+4;
            int e = (glyphIndex*4)+w;
            int target = ((ByteBuffer)acc.data).getInt(e)+e;
            ByteBuffer buffer = (ByteBuffer)acc.data;
            v.data = buffer;
            if(buffer != null) {
                v.position = target;
                // The record's vtable lies at its position minus the signed int stored there, and
                // the vtable's first short is its size.
                v.vtable = v.position-buffer.getInt(v.position);
                v.vtableSize = ((ByteBuffer)v.data).getShort(v.vtable);
            } else {
                v.position = 0;
                v.vtable = 0;
                v.vtableSize = 0;
            }
        }
        return v;
    }
    /**
     * Returns the codepoint stored at the given index of the codepoints vector.
     */
    public final int getGlyph(int index) {
        TableAccessor acc = getTable();
        int o = acc.offset(0x10);
        // Field slot 0x10 is an int vector: element index is read at vectorStart + 4 + index*4,
        // and the method returns 0 when the field is absent.
        return o != 0?((ByteBuffer)acc.data).getInt((index*4)+((ByteBuffer)acc.data).getInt(o+acc.position)+o+acc.position+4):0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(", id:");
        TableAccessor acc = getTable();
        int o = acc.offset(4);
        // The id at slot 4 is printed as hex, or as 0 when absent.
        sb.append(Integer.toHexString(o != 0?((ByteBuffer)acc.data).getInt(o+acc.position):0));
        sb.append(", codepoints:");
        acc = getTable();
        o = acc.offset(0x10);
        // The vector length is the int at the vector's start, and each printed element re-reads
        // the table through getGlyph.
        int len = o != 0?((ByteBuffer)acc.data).getInt(o+acc.position+((ByteBuffer)acc.data).getInt(o+acc.position)):0;
        for(int i = 0; i < len; ++i) {
            sb.append(Integer.toHexString(this.getGlyph(i)));
            sb.append(" ");
        }

        return sb.toString();
    }
}
