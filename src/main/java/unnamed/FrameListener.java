/*
 * Declares two callbacks: one receives frame info with a bitmap, the other takes no arguments.
 */
package unnamed;

import android.graphics.Bitmap;

public interface FrameListener {
    void onCancel();
    void onFrameReady(FrameInfo frameInfo, Bitmap bitmap);
}
