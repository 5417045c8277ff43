/*
 * Runnable with two modes chosen by code: 0 asks the drawable's callback to invalidate it, while
 * any other value pulls the next frame from the drawable's frame source into its frame listener
 * while holding the drawable's semaphore. The frame mode can then post a mode-0 task to the main
 * thread, so frame delivery comes before the invalidation it triggers.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Semaphore;

public final class DrawableInvalidateTask implements Runnable {

    public final int code;
    public final AnimatedDrawable drawable;


    public DrawableInvalidateTask(AnimatedDrawable outer, int code) {
        this.code = code;
        this.drawable = outer;
    }

    @Override
    public final void run() {
        // Mode 0 does nothing when no callback is attached to the drawable.
        if (code == 0) {
            AnimatedDrawable invalidationCallback = this.drawable;
            Drawable.Callback cb = invalidationCallback.getCallback();
            if (cb != null) {
                Drawable.Callback post = cb;
                post.invalidateDrawable(invalidationCallback);
            }

        } else {
            Semaphore checkFlag = this.drawable.frameSemaphore;
            FrameListener listener = this.drawable.frameListener;
            // With no frame listener the run ends here, and the semaphore is never touched.
            if (listener != null) {
                FrameListener upd = listener;

                // An interrupt while waiting returns before the inner try starts, so the finally
                // never releases a permit that was not acquired.
                try {
                    checkFlag.acquire();
                } catch (InterruptedException exception) {
                    return;
                }
                try {
                    upd.onFrame(this.drawable.frameSource.nextFrame());
                    // Both the static switch and the drawable's own flag must be true for an
                    // invalidation to be posted; the handler and mode-0 task are then reused on
                    // later frames.
                    if (AnimatedDrawable.invalidateOnMain && this.drawable.shouldPost) {
                        // Handler and invalidation task are created lazily on first use
                        if (this.drawable.handler == null) {
                            AnimatedDrawable owner = this.drawable;
                            Handler handler = new Handler(Looper.getMainLooper());
                            owner.handler = handler;
                            owner.invalidateTask = new DrawableInvalidateTask(this.drawable, 0);
                        }

                        Handler handler = this.drawable.handler;
                        handler.post(this.drawable.invalidateTask);
                    }
                    return;
                } finally {
                    checkFlag.release();
                }
            }
        }

    }

}
