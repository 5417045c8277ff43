/*
 * Wraps LoudnessCodecController.create for one audio session and passes a direct executor, so
 * listener updates run inline on the thread that delivers them.
 */
package unnamed;

import android.media.LoudnessCodecController;

import com.google.common.util.concurrent.MoreExecutors;

public abstract class LoudnessControllerFactory {
    public static LoudnessCodecController createController(int audioSessionId, LoudnessCodecController.OnLoudnessCodecUpdateListener listener) {
        return LoudnessCodecController.create(audioSessionId, MoreExecutors.directExecutor(), listener);
    }
}
