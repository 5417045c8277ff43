// Stand-in for a Glide internal that ResourceHolder names (unnamed): plain.
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Always unknown here; Glide queries each parser.
 */
public class ImageHeaders {
    public static int getOrientation(List parsers, InputStream stream, ByteArrayPool pool) throws IOException {
        return -1;
    }

    public static ImageHeaderParser.ImageType getType(List parsers, InputStream stream, ByteArrayPool pool) throws IOException {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
