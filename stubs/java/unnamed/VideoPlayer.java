// Stand-in for ExoPlayer 2's SimpleExoPlayer under the name the app gives it (unnamed). It shows nothing but holds its
// media item: prepare() reads the duration and video size with ffprobe and goes to STATE_READY (callbacks posted on the
// main looper); while playing, the position follows the main looper's clock (SystemClock.uptimeMillis) and reaching the
// duration gives STATE_ENDED. Changes the caller makes (play, pause, seek) call the listeners at once.
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.jalbenex.watermaker.video.ffmpeg.FFmpegCmd;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Consumer;

public class VideoPlayer implements PlayerApi, PlayerHandle {
    // ExoPlayer's C.TIME_UNSET: the duration before the media is prepared.
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    // The listener sets under the names the callers use; they are one set. Members that are a Player.EventListener
    // are called.
    public final CopyOnWriteArraySet<Object> listeners = new CopyOnWriteArraySet<>();
    public final CopyOnWriteArraySet<Object> listenerSet = listeners;
    public final CopyOnWriteArraySet<Object> stateListeners = listeners;
    public final CopyOnWriteArraySet<Object> progressListeners = listeners;
    public final CopyOnWriteArraySet<VideoListener> videoListeners = new CopyOnWriteArraySet<>();
    public VideoSize videoSize;
    public PlaybackEventCollector eventCollector;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable endTask = this::onReachedEnd;
    private MediaItem mediaItem;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode;
    private float speed = 1f;
    private long durationMs = TIME_UNSET;
    // The position at anchorTime; while playing it moves on with the clock from there.
    private long positionMs;
    private long anchorTime;
    private boolean released;

    protected VideoPlayer(Context context) {
        this.context = context;
    }

    public void setMediaItem(MediaItem item) {
        syncPosition();
        boolean wasPlaying = isPlaying();
        mediaItem = item;
        durationMs = TIME_UNSET;
        positionMs = 0;
        boolean prepared = state != STATE_IDLE;
        state = STATE_IDLE;
        afterChange(wasPlaying);
        if (prepared) {
            prepare();
        }
    }

    public void prepare() {
        if (released || mediaItem == null || state != STATE_IDLE) {
            return;
        }
        setState(STATE_BUFFERING);
        MediaItem item = mediaItem;
        String path = localPath(item.uri);
        // The probe runs on the calling thread and blocks it until ffprobe ends, unlike ExoPlayer,
        // whose prepare() returns at once and loads on its playback thread; only the results are
        // posted to the main looper.
        long[] probe = FFmpegCmd.probe(path);
        handler.post(() -> {
            if (released || item != mediaItem || state != STATE_BUFFERING) {
                return;
            }
            if (probe == null) {
                PlayerError error = new PlayerError("Source error: cannot read " + item.uri, null,
                        path != null && new File(path).isFile() ? 3001 : 2005);
                dispatch(listener -> listener.onPlayerErrorChanged(error));
                dispatch(listener -> listener.onPlayerError(error));
                setState(STATE_IDLE);
                return;
            }
            durationMs = Math.max(0, probe[0]);
            MediaTimeline timeline = new MediaTimeline(durationMs);
            dispatch(listener -> listener.onTimelineChanged(timeline, 1));
            int width = (int) probe[1];
            int height = (int) probe[2];
            VideoDimensions dimensions = new VideoDimensions(width, height, 0, 1f);
            for (VideoListener listener : videoListeners) {
                listener.onVideoSizeChanged(dimensions);
                listener.onVideoSizeChanged(width, height, 0, 1f);
            }
            setState(STATE_READY);
            for (VideoListener listener : videoListeners) {
                listener.onRenderedFirstFrame();
            }
        });
    }

    public void play() {
        setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        syncPosition();
        boolean wasPlaying = isPlaying();
        this.playWhenReady = playWhenReady;
        dispatch(listener -> listener.onPlayWhenReadyChanged(playWhenReady, 1));
        afterChange(wasPlaying);
    }

    public boolean isPlaying() {
        return playWhenReady && state == STATE_READY && !released;
    }

    public int getPlaybackState() {
        return state;
    }

    /**
     * Seeks send no onPositionDiscontinuity in this stub, unlike ExoPlayer, which reports each
     * seek; out of STATE_ENDED the state goes straight back to STATE_READY instead of passing
     * through STATE_BUFFERING.
     */
    public void seekTo(long positionMs) {
        syncPosition();
        boolean wasPlaying = isPlaying();
        long target = Math.max(0, positionMs);
        this.positionMs = durationMs >= 0 ? Math.min(target, durationMs) : target;
        if (state == STATE_ENDED && this.positionMs < durationMs) {
            setState(STATE_READY);
        } else {
            afterChange(wasPlaying);
        }
    }

    public long getDuration() {
        return durationMs;
    }

    public long getCurrentPosition() {
        if (!isPlaying()) {
            return positionMs;
        }
        long position = positionMs + (long) ((SystemClock.uptimeMillis() - anchorTime) * speed);
        return Math.min(position, durationMs);
    }

    public void setRepeatMode(int repeatMode) {
        if (this.repeatMode != repeatMode) {
            this.repeatMode = repeatMode;
            dispatch(listener -> listener.onRepeatModeChanged(repeatMode));
        }
    }

    public void setPlaybackParameters(PlaybackParameters parameters) {
        syncPosition();
        boolean wasPlaying = isPlaying();
        speed = parameters.speed > 0 ? parameters.speed : 1f;
        afterChange(wasPlaying);
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public void addVideoSizeListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    // Nothing is drawn, so the surface is not used.
    public void setVideoSurface(Surface surface) {
    }

    public void release() {
        syncPosition();
        released = true;
        state = STATE_IDLE;
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        videoListeners.clear();
    }

    // The same calls under the other names the callers use.
    public long getPlaybackPosition() {
        return getCurrentPosition();
    }

    public void setPlaying(boolean playing) {
        setPlayWhenReady(playing);
    }

    public void seekToPosition(long positionMs) {
        seekTo(positionMs);
    }

    public void setPlaybackEnabled(boolean enabled) {
        setPlayWhenReady(enabled);
    }

    public int getState() {
        return getPlaybackState();
    }

    private void onReachedEnd() {
        syncPosition();
        // Any non-zero repeat mode restarts from 0 with no onPositionDiscontinuity call, which
        // ExoPlayer sends when playback repeats.
        if (repeatMode != 0) {
            positionMs = 0;
            afterChange(true);
            return;
        }
        positionMs = durationMs;
        setState(STATE_ENDED);
    }

    private void setState(int newState) {
        syncPosition();
        boolean wasPlaying = isPlaying();
        state = newState;
        dispatch(listener -> listener.onPlaybackStateChanged(newState));
        afterChange(wasPlaying);
    }

    private void syncPosition() {
        positionMs = getCurrentPosition();
        anchorTime = SystemClock.uptimeMillis();
    }

    // Reschedules the end of playback and reports a change of isPlaying.
    private void afterChange(boolean wasPlaying) {
        handler.removeCallbacks(endTask);
        boolean playing = isPlaying();
        if (playing) {
            long remaining = (long) Math.ceil(Math.max(0, durationMs - positionMs) / speed);
            handler.postAtTime(endTask, anchorTime + remaining);
        }
        if (playing != wasPlaying) {
            dispatch(listener -> listener.onIsPlayingChanged(playing));
        }
    }

    private void dispatch(Consumer<Player.EventListener> event) {
        for (Object listener : listeners) {
            if (listener instanceof Player.EventListener) {
                event.accept((Player.EventListener) listener);
            }
        }
    }

    // A file for the Uri: its path, the media store's file behind a content Uri, or a copy in the cache.
    private String localPath(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null) {
            return uri.toString();
        }
        if ("file".equals(scheme)) {
            return uri.getPath();
        }
        if (!"content".equals(scheme)) {
            return null;
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] {"_data"}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0) && new File(cursor.getString(0)).isFile()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            // Not a media store row; copied below.
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            File copy = File.createTempFile("player", null, context.getCacheDir());
            Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return copy.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    public static class Builder {
        protected final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The factory is ignored in this stub; ExoPlayer's builder uses it to create the
         * renderers.
         */
        public Builder setRenderersFactory(RenderersFactory renderersFactory) {
            return this;
        }

        /**
         * The selector is ignored in this stub; ExoPlayer uses it to choose the tracks played.
         */
        public Builder setTrackSelector(PlayerTrackSelector trackSelector) {
            return this;
        }

        public VideoPlayer build() {
            return new VideoPlayer(context);
        }
    }
}
