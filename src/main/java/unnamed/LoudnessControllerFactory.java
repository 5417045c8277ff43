package unnamed;

import android.media.LoudnessCodecController;

public abstract class LoudnessControllerFactory {
    public static LoudnessCodecController createController(int audioSessionId, LoudnessUpdateListener listener) {
        return LoudnessCodecController.create(audioSessionId, LoudnessExecutor.INSTANCE, listener);
    }
}
