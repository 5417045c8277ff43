// Stand-in for a Glide internal that ResourceHolder names (unnamed): plain.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.bumptech.glide.load.ImageHeaderParser;
import java.io.IOException;

public interface ImageStreamReader {
    ImageHeaderParser.ImageType readImageType() throws IOException;

    int readFlags() throws IOException;

    Bitmap decodeBitmap(BitmapFactory.Options options);

    void clearBuffer();
}
