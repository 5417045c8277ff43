// Stand-in for ExoPlayer 2's SimpleExoPlayer under another name the app gives it (unnamed): the same player, with its
// builders and two calls under other names.
package unnamed;

import android.content.Context;

public class PlayerController extends VideoPlayer {
    protected PlayerController(Context context) {
        super(context);
    }

    public void setAutoPlay(boolean autoPlay) {
        setPlayWhenReady(autoPlay);
    }

    public void addEventCallbacks(PlayerCallbacks callbacks) {
        addVideoListener(callbacks);
    }

    public static class Builder extends VideoPlayer.Builder {
        public Builder(Context context) {
            super(context);
        }

        public Builder setDataSourceFactory(DataSourceFactory dataSourceFactory) {
            return this;
        }

        @Override
        public PlayerController build() {
            return new PlayerController(context);
        }
    }

    public static class PlayerControllerBuilder extends Builder {
        public PlayerControllerBuilder(Context context) {
            super(context);
        }
    }
}
