// Stand-in for an AppLovin SDK internal (ImageViewUtils) that MultiplexRunnable names: plain, does nothing.
package com.applovin.impl.sdk.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewUtils {
    public static void i1lLLiILI(ImageView view, Bitmap bitmap) {
    }
}
