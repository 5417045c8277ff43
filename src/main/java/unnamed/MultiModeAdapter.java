/*
 * One adapter object serves as the callback for many unrelated interfaces: it stores a single
 * target object and an integer mode, and each callback casts target to the type it expects. Where
 * one interface method serves several callers, mode picks the branch. Most callbacks forward
 * straight to a static helper on the target's class. Others do the work inline: routing committed
 * editor content into a view, returning decoder output buffers, deriving vsync timing from a
 * display, and a transport backend's database maintenance and gzip JSON upload. A caller must
 * build the adapter with the mode and target type that the method it will call expects.
 */
package unnamed;

import android.content.ClipData;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import com.applovin.impl.m5;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.shadow.okhttp3.Call;
import com.applovin.shadow.okhttp3.EventListener;
import com.applovin.shadow.okhttp3.internal.Util;
import com.google.android.exoplayer2.Format;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.jalbenex.watermaker.ui.MainActivity;
import com.jalbenex.watermaker.ui.fragment.HomeFragment;
import com.unity3d.ads.adplayer.AndroidWebViewContainer;
import com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource;
import com.vungle.ads.internal.platform.AndroidPlatform;
import com.vungle.ads.internal.ui.AdActivity;
import com.vungle.ads.internal.ui.view.AdVideoView;
import com.vungle.ads.internal.ui.view.VideoContentView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Shared callback implementation; {@code mode} picks the behaviour where one method serves several callers.
 */
public final class MultiModeAdapter implements CommitContentListener, IterationFinishedListener, InsetsListener, OnSuccessListener, FutureResolver, SuccessContinuation, ValueFunction, ExecutorProvider, ValueSupplier, FormatScorer, ConsentInformation.OnConsentInfoUpdateSuccessListener, TimeScaler, ListenerEvent, EventListener.Factory, AdVideoView.VideoTransformCallback, OnCropRectChangedListener, ActivityResultListener {
    /**
     * Selects the branch in multi-branch callbacks; the two typed constructors fix it at 2 and 1,
     * the general one takes any value.
     */
    public final int mode;
    /**
     * The single object every callback works on; each method casts it, so the wrong type for the
     * called method fails with ClassCastException.
     */
    public final Object target;

    /**
     * Only the collector is kept as target, with mode 2.
     */
    public MultiModeAdapter(EventCollector collector, PlayerHandle player) {
        mode = 2;
        this.target = collector;
    }

    /**
     * Keeps the listener list as target with mode 1, the mode under which invoke throws.
     */
    public MultiModeAdapter(EventSnapshot snapshot, List listeners) {
        mode = 1;
        this.target = listeners;
    }

    public MultiModeAdapter(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Wraps the editor's content in a ClipData with its description and URI and hands it to the
     * view. Returns true only when ViewContentHelper.performReceiveContent returns null, and false
     * if the permission request throws.
     */
    public boolean commitContent(EditorContentInfo editorContentInfo, int i, Bundle bundle) {
        ContentReceiverView view = (ContentReceiverView) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        // Flag 1: the input method granted read access to the content URI.
        if (sdkInt >= 25 && (i & 1) != 0) {
            try {
                ((ContentInfoImpl) editorContentInfo.impl).requestPermission();
            } catch (Exception e) {
                return false;
            }
            InputContentInfo info = (InputContentInfo) ((ContentInfoImpl) editorContentInfo.impl).getInputContentInfo();
            // The caller's bundle is copied rather than written into, so adding the content-info
            // extra leaves the original bundle unchanged.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        ContentInfoImpl contentInfo = (ContentInfoImpl) editorContentInfo.impl;
        ClipData data = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));
        ContentPayloadBuilder builder;
        // API 31 and above use the builder that takes clip and source up front; older levels fill
        // the base builder's fields directly with the same data and source 2.
        if (sdkInt >= 31) {
            builder = new ContentPayloadBuilderApi31(data, 2);
        } else {
            ContentPayloadBuilderBase baseBuilder = new ContentPayloadBuilderBase();
            builder = baseBuilder;
            baseBuilder.clip = data;
            baseBuilder.source = 2;
        }
        builder.setLinkUri(contentInfo.getLinkUri());
        builder.setExtras(bundle);
        return ViewContentHelper.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public void remapSparseEntries(Object map, FlagCollection sparseBooleanArray) {
        SparseBooleanArray flags = sparseBooleanArray.flags;
        EventCollector collector = (EventCollector) this.target;
        if (map != null) {
            throw new ClassCastException();
        }
        SparseArray array = collector.eventSnapshots;
        SparseArray remapped = new SparseArray<>(flags.size());
        // Walks the flags by index, uses each flag as a key into the collector's snapshots and
        // appends the pair in that order; SparseArray.get yields null for a missing key, so that
        // key maps to null.
        for (int i = 0; i < flags.size(); i++) {
            int key = sparseBooleanArray.getFlag(i);
            EventSnapshot snapshot = (EventSnapshot) array.get(key);
            remapped.append(key, snapshot);
        }
        throw null;
    }

    /**
     * Puts a finished output buffer back where it can be reused, clearing flags and payload first
     * so the next user never sees stale data.
     */
    public void release(OutputBuffer player) {
        switch (mode) {
            // Mode 8 returns the buffer to a pool's list without locking.
            case 8 -> {
                BufferPool pool = (BufferPool) this.target;
                PooledOutputBuffer buffer = (PooledOutputBuffer) player;
                buffer.flags = 0;
                buffer.payload = null;
                pool.availableBuffers.add(buffer);
            }
            default -> {
                DecoderQueue queue = (DecoderQueue) this.target;
                // Every other mode pushes the buffer onto the queue's array stack under the queue
                // lock. It wakes one waiting thread only when input is queued and an output buffer
                // is free, which are the conditions it needs to make progress; notify must be
                // called while holding that lock.
                synchronized (queue.lock) {
                    player.flags = 0;
                    player.payload = null;
                    queue.availableOutputBuffers[queue.availableOutputBufferCount++] = player;
                    if (!queue.queuedInputBuffers.isEmpty() && queue.availableOutputBufferCount > 0) {
                        queue.lock.notify();
                    }
                }
            }
        }
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View v, WindowInsetsWrapper windowInsets) {
        // Mode 0 hands the insets to the ad activity helper; every other mode hands them to the
        // web view container helper.
        return switch (mode) {
            case 0 -> AdActivity.i1iL1ILlll1lL((AdActivity) target, v, windowInsets);
            default -> AndroidWebViewContainer.i1iL1ILlll1lL((AndroidWebViewContainer) target, v, windowInsets);
        };
    }

    /**
     * Derives vsync period and offset from the display's refresh rate. At 60 Hz the period is 1e9
     * / 60 = 16,666,666 ns, and the offset is 16,666,666 * 80 / 100 = 13,333,332 ns.
     */
    public void updateRefreshRate(Display display) {
        FrameReleaseHelper helper = (FrameReleaseHelper) target;
        if (display != null) {
            // Offset is 80% of one vsync period.
            helper.vsyncDurationNs = (long) (1E09 / display.getRefreshRate());
            helper.vsyncOffsetNs = helper.vsyncDurationNs * 80L / 100L;
            return;
        }
        // With no display, both period and offset are set to the same fixed value.
        helper.vsyncDurationNs = -9223372036854775807L;
        helper.vsyncOffsetNs = -9223372036854775807L;
    }

    @Override
    public Object asListenableFuture(FutureCompleter completer) {
        JobHandle deferred = (DeferredValue) target;
        deferred.invokeOnCompletion(new CompletionCallback(0, completer, deferred));
        return "Deferred.asListenableFuture";
    }

    @Override
    public Object apply(Object obj) {
        return AppLovinNativeAdImpl.ILIi1L11I1l((AdLoadCallback) target, (m5) obj);
    }

    @Override
    public EventListener create(Call call) {
        return Util.i1lLLiILI((EventListener) target, call);
    }

    @Override
    public int supportsFormat(Object format) {
        Format target = (Format) this.target;
        CodecInfo codecInfo = (CodecInfo) format;
        try {
            return codecInfo.isFormatSupported(target) ? 1 : 0;
        } catch (CodecQueryException e) {
            return -1;
        }
    }

    @Override
    public Object execute() {
        final Object target = this.target;
        switch (mode) {
            // Mode 23 reads every dropped-event row inside a transaction; StoreCallback mode 8
            // walks the cursor with the store, a fresh map and the builder, and its result is
            // returned as the report.
            case 23: {
                EventStore store = (EventStore) (MetricsSource) target;
                int defaultCode = MetricsReport.DEFAULT_CODE;
                MetricsBuilder builder = new MetricsBuilder(3, false);
                builder.window = null;
                builder.logSourceMetrics = new ArrayList<>();
                builder.globalMetrics = null;
                builder.appNamespace = "";
                HashMap map = new HashMap<>();
                SQLiteDatabase database = store.getDb();
                database.beginTransaction();
                MetricsReport report;
                try {
                    report = (MetricsReport) EventStore.tryWithCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new StoreCallback(8, store, map, builder));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return report;
            }
            // Mode 24 removes events older than the configured cleanup age. With now = 1,000,000
            // ms and an age of 600,000 ms, the cutoff is 400,000 ms.
            case 24: {
                EventStore store = (EventStore) (CleanupSource) target;
                long cutoff = store.clock.getTime() - store.config.eventCleanUpAge;
                SQLiteDatabase database = store.getDb();
                database.beginTransaction();
                int deleted;
                try {
                    String[] args = {String.valueOf(cutoff)};
                    // Before deleting, the per-transport counts of those rows are recorded as
                    // dropped for MESSAGE_TOO_OLD. Because count and delete share one argument and
                    // one transaction, they cover the same rows, and a failure commits neither.
                    Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args);
                    try {
                        while (cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String string = cursor.getString(1);
                            store.recordLogEventDropped(count, DropReason.MESSAGE_TOO_OLD, string);
                        }
                    } finally {
                        cursor.close();
                    }
                    // The returned number is the count of deleted event rows.
                    deleted = database.delete("events", "timestamp_ms < ?", args);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return deleted;
            }
            // Every other mode clears the dropped-event table and stamps the current time as the
            // last metrics upload; both happen in one transaction, so neither persists without the
            // other.
            default: {
                MetricsUploader uploader = (MetricsUploader) target;
                EventStore store = (EventStore) uploader.eventStore;
                SQLiteDatabase database = store.getDb();
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()).execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
        }
    }

    @Override
    public Object get() {
        return ((ProviderHolder) target).value;
    }

    @Override
    public long scaleTimeUs(long j) {
        SampleSeeker seeker = (SampleSeeker) this.target;
        return NumberUtil.constrain(j * seeker.sampleRate / 1000000L, 0L, seeker.sampleCount - 1L);
    }

    @Override
    public void invoke(Object obj) {
        switch (mode) {
            // Mode 1, the mode set with a listener list, treats any call as unexpected and throws.
            case 1:
                throw Failures.unexpected(obj);
            default:
                // Other modes deliver the stored state to the listener passed in.
                PlayerState state = (PlayerState) target;
                ((StateListener) obj).onStateChanged(state);
        }
    }

    @Override
    public Task then(Object map) {
        TaskPayload payload = (TaskPayload) this.target;
        TaskInput input = (TaskInput) map;
        return Tasks.forResult(payload);
    }

    /**
     * POSTs the gzip-compressed JSON encoding of the batched request and maps the outcome to a
     * status code, an optional redirect URL and a wait time before the next request.
     */
    public HttpResult sendRequest(HttpRequestSpec request) throws IOException {
        CctBackend backend = (CctBackend) target;
        URL url = (URL) request.url;
        if (Log.isLoggable(LoggingUtil.getTag("CctTransportBackend"), 4)) {
            String.format("Making request to: %s", url);
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.readTimeout);
        connection.setDoOutput(true);
        // Redirects are not followed here, so 301, 302 and 307 come back to the caller with their
        // Location as a URL.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/");
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) request.apiKey;
        // The API key header is sent only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        try (OutputStream outputStream = connection.getOutputStream();
             OutputStream stream = new GZIPOutputStream(outputStream)) {
            EncoderHolder encoderHolder = backend.dataEncoder;
            BatchedRequest body = (BatchedRequest) request.requestBody;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
            EncoderConfig config = (EncoderConfig) encoderHolder.config;
            JsonValueWriter encoder = new JsonValueWriter(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            encoder.add(body);
            encoder.finish();
            encoder.jsonWriter.flush();
        } catch (ConnectException | UnknownHostException e) {
            LoggingUtil.getTag("CctTransportBackend");
            return new HttpResult(500, null, 0L);
        } catch (EncodingFailure | IOException e) {
            LoggingUtil.getTag("CctTransportBackend");
            return new HttpResult(400, null, 0L);
        }
        int responseCode = connection.getResponseCode();
        if (Log.isLoggable(LoggingUtil.getTag("CctTransportBackend"), 4)) {
            String.format("Status Code: %d", responseCode);
        }
        LoggingUtil.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        LoggingUtil.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            // Any status other than 200 and the three redirect codes is returned as-is with zero
            // wait.
            if (responseCode != 200) {
                return new HttpResult(responseCode, null, 0L);
            }
            // On 200 the body is gunzipped only when the response declares gzip encoding, then
            // parsed for the next-request wait time.
            try (InputStream inputStream = connection.getInputStream();
                 InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                long nextRequestWaitMillis = ResponseParser.parse(new BufferedReader(new InputStreamReader(stream))).nextRequestWaitMillis;
                return new HttpResult(responseCode, null, nextRequestWaitMillis);
            }
        }
        String location = connection.getHeaderField("Location");
        return new HttpResult(responseCode, new URL(location), 0L);
    }

    @Override
    public void onActivityResult(Object output) {
        // Passes the permission results map to the fragment's handler.
        HomeFragment.handlePermissionResult((HomeFragment) target, (Map) output);
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        MainActivity activity = (MainActivity) target;
        int i = MainActivity.DEFAULT_MODE;
        activity.getClass();

        // Once consent information is updated, loads the consent form and shows it only when it is
        // required, with a listener for its dismissal.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormDismissListener());
    }

    @Override
    public void onSuccess(Object obj) {
        // Mode 3 passes the result to the app-set-id data source helper; every other mode treats
        // it as AppSetIdInfo for the platform helper.
        switch (mode) {
            case 3 -> {
                AndroidAppSetIdDataSource.i1lLLiILI((ResumeTarget) target, obj);
            }
            default -> {
                AndroidPlatform.i1iL1ILlll1lL((AndroidPlatform) target, (AppSetIdInfo) obj);
            }
        }
    }

    @Override
    public void onVideoTransformed(float f, float f2) {
        // Forwards the two transform values, in the same order, to the video content view helper.
        VideoContentView.i1iL1ILlll1lL((VideoContentView) target, f, f2);
    }
}
