/*
 * Works out how an export should treat the input's tracks, then turns the user's overlay
 * rectangles into pixel regions and starts the export task. doInBackground probes the input with a
 * MediaExtractor and reduces its tracks to a RemovalMode. onPostExecute takes that mode, scales
 * and merges the overlay's crop rects, builds the argument list and launches a DownloadTask
 * through BaseEditorActivity.runTask. Both phases read paths and video size from the activity
 * given to the constructor, and on API 29 both read the input from cachePath instead of inputPath.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalbenex.watermaker.RemoverApp;
import com.jalbenex.watermaker.ui.BaseEditorActivity;
import com.jalbenex.watermaker.ui.WatermarkRemoverActivity;
import com.jalbenex.watermaker.ui.fragment.ProgressFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ExportTask extends AsyncTaskBase {
    public final WatermarkRemoverActivity activity;
    /**
     * Appended as-is after the last region in the region argument; null or empty adds nothing.
     */
    public final String reportSuffix;

    public ExportTask(WatermarkRemoverActivity activity, String reportSuffix) {
        super();
        this.activity = activity;
        this.reportSuffix = reportSuffix;
    }

    @Override
    public final Object doInBackground(Object[] voids) {
        BaseEditorActivity activity = this.activity;
        String str = activity.inputPath;
        // On API 29 exactly, the input is first copied or granted into cachePath through
        // UriPermissionGrant and probed from there; onPostExecute makes the same choice at its
        // input argument, so both phases see the same file.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            UriPermissionGrant.grant(activity, Uri.parse(str), activity.cachePath);
            str = activity.cachePath;
        }
        MediaExtractor extractor = new MediaExtractor();
        boolean hasVideo = false;
        boolean hasUnknown = false;

        try {
            Uri uri = Uri.parse(str);

            // A URI whose scheme matches this string, ignoring case, is opened through the
            // context; any other string is passed on as a plain path.
            if (StringDecryptor.decrypt(6262519100072226319L).equalsIgnoreCase(uri.getScheme())) {
                extractor.setDataSource(activity, uri, null);
            } else {
                extractor.setDataSource(str);
            }

            // Each track either sets no flag, sets hasVideo, or sets both; the loop never clears a
            // flag, so one track is enough to set either.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat mediaFormat = extractor.getTrackFormat(i);
                String mime = mediaFormat.getString(StringDecryptor.decrypt(6262519065712487951L));

                // Tracks with no value for the key, or a value without the prefix, are skipped and
                // affect neither flag.
                if (mime == null || !mime.startsWith(StringDecryptor.decrypt(6262519044237651471L))) {
                    continue;
                }

                hasVideo = true;
                // A matching track whose value equals none of the three accepted strings makes the
                // result partial, even if other matching tracks are accepted.
                if (!StringDecryptor.decrypt(6262518683460398607L).equalsIgnoreCase(mime)
                        && !StringDecryptor.decrypt(6262518614740921871L).equalsIgnoreCase(mime)
                        && !StringDecryptor.decrypt(6262518571791248911L).equalsIgnoreCase(mime)) {
                    // has unknown video codec
                    hasUnknown = true;
                }
            }
            if (!hasVideo) {
                // no video track
                return RemovalMode.NONE;
            }
            // For example, two matching tracks with accepted values give ALL, one accepted plus
            // one other gives PARTIAL, and no matching track at all gave NONE above.
            return hasUnknown ? RemovalMode.PARTIAL : RemovalMode.ALL;
        } catch (Exception e) {
            StringDecryptor.decrypt(6262519014172880399L);
            StringDecryptor.decrypt(6262518941158436367L);
            // Any failure while opening or reading the input yields PARTIAL, the same result as an
            // unrecognised track.
            return RemovalMode.PARTIAL;
        } finally {
            // Runs on every path, including the early NONE return and the exception.
            extractor.release();
        }
    }

    @Override
    public final void onPostExecute(Object removeModeResult) {
        // May be null; it is replaced by PARTIAL before the arguments are built.
        RemovalMode removalMode = (RemovalMode) removeModeResult;

        WatermarkRemoverActivity res = this.activity;

        List<CropCandidate> candidates = new ArrayList<>();
        List<CropRect> rects = res.overlayView.getCropRect();
        RectF rectF = res.overlayView.getOverlayBoundRect();
        // Without a positive overlay width or a known video size no scaling is possible, so
        // candidates stays empty and the export is refused below.
        if (!(rectF.width() <= 0.0f) && activity.videoWidth > 0 && activity.videoHeight > 0) {
            Matrix matrix = new Matrix();
            // One factor from the width ratio scales both axes; e.g. video width 1920 over overlay
            // width 480 gives 4, so (10,20,110,70) maps to (40,80,440,280).
            float scaleWidth = activity.videoWidth * 1.0f / rectF.width();
            matrix.postScale(scaleWidth, scaleWidth);
            Iterator iterator = rects.iterator();
            while (iterator.hasNext()) {
                CropRect cropRect = (CropRect) iterator.next();
                RectF rectF2 = new RectF(cropRect.bounds);

                matrix.mapRect(rectF2);
                Rect rect = new Rect();
                // Rounds the scaled float rect to whole pixels.
                rectF2.round(rect);

                // Normalizes rects whose edges arrive reversed, so left <= right and top <= bottom
                // before splitting.
                if (rect.left > rect.right) {
                    int tempValue = rect.left;
                    rect.left = rect.right;
                    rect.right = tempValue;
                }
                if (rect.top > rect.bottom) {
                    int tempValue = rect.top;
                    rect.top = rect.bottom;
                    rect.bottom = tempValue;
                }

                // videos smaller than 4 pixels in either dimension give no candidate
                CropCandidate candidate;
                // RectUtils.split supplies the left/right and top/bottom pair for each axis within
                // the video size; a null for either axis drops this rect.
                if (activity.videoWidth >= 4 && activity.videoHeight >= 4) {
                    int[] xBounds = RectUtils.split(rect.left, rect.right, activity.videoWidth);
                    int[] yBounds = RectUtils.split(rect.top, rect.bottom, activity.videoHeight);
                    candidate = xBounds != null && yBounds != null
                            ? new CropCandidate(xBounds[0], yBounds[0], xBounds[1], yBounds[1], cropRect.startTime, cropRect.endTime)
                            : null;
                } else {
                    candidate = null;
                }

                if (candidate != null) {
                    Rect rect2 = new Rect(candidate.left, candidate.top, candidate.right, candidate.bottom);
                    candidates.add(candidate);
                }
            }

            // No usable rect leaves an empty list, which ends in the message branch below.
            if (candidates.isEmpty()) {
                candidates = Collections.emptyList();
            } else {
                // Copies into a fresh mutable list, since the merge loop replaces and removes
                // entries in place.
                List<CropCandidate> updated = new ArrayList<>();
                for (CropCandidate candidate : candidates) {
                    if (candidate != null) {
                        updated.add(candidate);
                    }
                }

                // repeatedly merge pairs until no pair can be merged any more
                boolean changed;
                // Each merge removes one entry, so the loop ends after at most n-1 merging passes
                // plus one pass with no change; after a merge the scan restarts at i = 0 because
                // indices have shifted.
                do {
                    changed = false;
                    for (int i = 0; i < updated.size() && !changed; i++) {
                        for (int j = i + 1; j < updated.size(); j++) {
                            CropCandidate first = updated.get(i);
                            CropCandidate second = updated.get(j);
                            CropCandidate merged = null;

                            // When canMerge(first, second) holds, first is kept and second
                            // dropped, and the reverse for the swapped call; failing both, an
                            // identical rect whose time ranges overlap or touch merges, e.g.
                            // 0–5000 ms and 5000–8000 ms become 0–8000 ms.
                            if (RectUtils.canMerge(first, second)) {
                                merged = first;
                            } else if (RectUtils.canMerge(second, first)) {
                                merged = second;
                            } else if (first.left == second.left
                                    && first.top == second.top
                                    && first.right == second.right
                                    && first.bottom == second.bottom
                                    && first.startMs <= second.endMs
                                    && second.startMs <= first.endMs) {
                                // same area with overlapping time ranges
                                merged = new CropCandidate(
                                        first.left,
                                        first.top,
                                        first.right,
                                        first.bottom,
                                        Math.min(first.startMs, second.startMs),
                                        Math.max(first.endMs, second.endMs)
                                );
                            } else if (first.startMs == second.startMs && first.endMs == second.endMs) {
                                // same time range: merge when both rects exactly fill their bounding rect
                                int intersectedWidth = Math.max(0, Math.min(first.right, second.right) - Math.max(first.left, second.left));
                                int intersectedHeight = Math.max(0, Math.min(first.bottom, second.bottom) - Math.max(first.top, second.top));

                                // Union area of the two rects, in long so large pixel products
                                // cannot overflow int; e.g. (0,0,10,10) and (10,0,20,10) give 100
                                // + 100 - 0 = 200.
                                long area = ((long) (first.right - first.left) * (first.bottom - first.top))
                                        + ((long) (second.right - second.left) * (second.bottom - second.top))
                                        - ((long) intersectedWidth * intersectedHeight);
                                int sumWidth = Math.max(first.right, second.right) - Math.min(first.left, second.left);
                                // Merges only when the bounding box area equals the union area:
                                // the example above has box 20 × 10 = 200 and merges into
                                // (0,0,20,10), while (0,0,10,10) and (5,5,15,15) give 175 against
                                // 225 and stay apart.
                                if ((long) (Math.max(first.bottom, second.bottom) - Math.min(first.top, second.top)) * sumWidth == area) {
                                    merged = new CropCandidate(
                                            Math.min(first.left, second.left),
                                            Math.min(first.top, second.top),
                                            Math.max(first.right, second.right),
                                            Math.max(first.bottom, second.bottom),
                                            first.startMs,
                                            first.endMs
                                    );
                                }
                            }

                            // j is always greater than i, so removing j leaves the merged entry at
                            // index i.
                            if (merged != null) {
                                updated.set(i, merged);
                                updated.remove(j);
                                changed = true;
                                break;
                            }
                        }
                    }
                } while (changed);

                // Fixes the region order in the argument string by RectUtils.COMPARATOR,
                // independent of the order the merges left.
                updated.sort(RectUtils.COMPARATOR);
                candidates = updated;
            }
        }

        // With no region the export is abandoned: the progress dialog is closed, isExporting is
        // cleared and a message is shown, and no task is started.
        if (candidates.isEmpty()) {
            ProgressFragment progressFragment = activity.progressFragment;
            if (progressFragment != null) {
                progressFragment.dismissAllowingStateLoss();
                activity.progressFragment = null;
            }
            activity.isExporting = false;
            RemoteConfig2.showMessage(activity, StringDecryptor.decrypt(6262520281188232719L));
            return;
        }

        // The cast requires the player view to hold a VideoPlayer; playback and the export button
        // are turned off before the task starts.
        VideoPlayer videoPlayer = (VideoPlayer) activity.binding.playerView.getPlayer();
        videoPlayer.setPlaybackEnabled(false);

        activity.binding.exportButton.setEnabled(false);

        // Any earlier file at outputPath is removed before the new task runs.
        File file = new File(activity.outputPath);
        if (file.exists()) {
            file.delete();
        }

        // Arguments run in this order: a fixed argument, the input path, a fixed argument, the
        // region string, six fixed arguments, the mode arguments and finally the output path.
        ArgList argList = new ArgList();
        String inputPath = Build.VERSION.SDK_INT == Build.VERSION_CODES.Q ? activity.cachePath : activity.inputPath;
        argList.add(StringDecryptor.decrypt(6262520152339213839L));
        argList.add(inputPath);
        argList.add(StringDecryptor.decrypt(6262520139454311951L));

        StringBuilder resizeString = new StringBuilder();
        // Each region is written as left, top, width, height, start and end; e.g. (40,80,440,280)
        // from 2000 to 6500 ms gives 40, 80, 400, 200, 2.0 and 6.5.
        for (int i = 0; i < candidates.size(); i++) {
            CropCandidate candidate = candidates.get(i);

            StringDecryptor.decrypt(6262520122274442767L);
            StringDecryptor.decrypt(6262520049259998735L);
            Objects.toString(candidate);
            // The separator goes only between regions, never before the first.
            if (i > 0) {
                resizeString.append(StringDecryptor.decrypt(6262519984835489295L));
            }
            resizeString.append(StringDecryptor.decrypt(6262519976245554703L));
            resizeString.append(candidate.left);
            resizeString.append(StringDecryptor.decrypt(6262519933295881743L));
            resizeString.append(candidate.top);
            resizeString.append(StringDecryptor.decrypt(6262519916116012559L));
            resizeString.append(candidate.right - candidate.left);
            resizeString.append(StringDecryptor.decrypt(6262519898936143375L));
            resizeString.append(candidate.bottom - candidate.top);
            resizeString.append(StringDecryptor.decrypt(6262519881756274191L));
            // Milliseconds become float seconds, so 6500 becomes 6.5.
            resizeString.append(candidate.startMs / 1000.0f);
            resizeString.append(StringDecryptor.decrypt(6262519795856928271L));
            resizeString.append(candidate.endMs / 1000.0f);
            resizeString.append(StringDecryptor.decrypt(6262519787266993679L));
        }

        if (!TextUtils.isEmpty(reportSuffix)) {
            resizeString.append(reportSuffix);
        }

        argList.add(resizeString.toString());
        argList.add(StringDecryptor.decrypt(6262519774382091791L));
        argList.add(StringDecryptor.decrypt(6262519752907255311L));
        argList.add(StringDecryptor.decrypt(6262519718547516943L));
        argList.add(StringDecryptor.decrypt(6262519697072680463L));
        argList.add(StringDecryptor.decrypt(6262519684187778575L));
        argList.add(StringDecryptor.decrypt(6262519649828040207L));

        RemovalMode removeMode = removalMode;
        // A missing result counts as PARTIAL, the same as a failed probe.
        if (removeMode == null) {
            removeMode = RemovalMode.PARTIAL;
        }
        // NONE adds no mode arguments, ALL adds two and PARTIAL adds four, the first of which is
        // shared by both.
        if (removeMode != RemovalMode.NONE) {
            argList.add(StringDecryptor.decrypt(6262519362065231375L));
            if (removeMode == RemovalMode.ALL) {
                argList.add(StringDecryptor.decrypt(6262519340590394895L));
            } else {
                argList.add(StringDecryptor.decrypt(6262519319115558415L));
                argList.add(StringDecryptor.decrypt(6262519301935689231L));
                argList.add(StringDecryptor.decrypt(6262519280460852751L));
            }
            StringDecryptor.decrypt(6262519258986016271L);
            StringDecryptor.decrypt(6262519185971572239L);
            Objects.toString(removeMode);
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // The output path goes last, and the same API 29 split picks the path handed to
        // DownloadTask.
        argList.add(sdkInt >= 29 ? activity.outputPath : activity.legacyOutputPath);
        DownloadTask downloadTask = new DownloadTask(
                StringDecryptor.decrypt(6262519606878367247L),
                activity.getIntent().getStringExtra(StringDecryptor.decrypt(6262519525273988623L)),
                sdkInt >= 29 ? activity.outputPath : activity.legacyOutputPath,
                activity.legacyOutputPath,
                argList.toArray());
        // Kept on the activity so it can reach the running task later.
        activity.downloadTask = downloadTask;

        BaseEditorActivity.runTask(downloadTask);

        // Counts exports in a 24-hour window: after more than 86,400,000 ms since removeTime
        // (always true the first time, as the default is 0), the count restarts at 1 and the
        // window restarts; otherwise the count grows by one and the window start stays put.
        SharedPreferences sp = RemoverApp.instance.getSharedPreferences("billing", 0);
        long lastRemoveTime = sp.getLong("removeTime", 0);
        if (System.currentTimeMillis() - lastRemoveTime > 24 * 60 * 60 * 1000) {
            sp.edit().putInt("removeFrequency", 1).apply();
            sp.edit().putLong("removeTime", System.currentTimeMillis()).apply();
        } else {
            int removeFrequency = sp.getInt("removeFrequency", 0) + 1;
            sp.edit().putInt("removeFrequency", removeFrequency).apply();
        }

        // Records the screen name and logs one analytics event with a single string parameter.
        AnalyticsState.currentScreen = StringDecryptor.decrypt(6262519486619282959L);
        Bundle bundle = new Bundle();
        bundle.putString(StringDecryptor.decrypt(6262519456554511887L), StringDecryptor.decrypt(6262519430784708111L));
        FirebaseAnalytics.getInstance(activity).logEvent(StringDecryptor.decrypt(6262519400719937039L), bundle);
        WatermarkRemoverActivity context = activity;

        // continueExport runs only if isExporting is still set, and the flag is cleared first.
        if (context.isExporting) {
            context.isExporting = false;
            context.continueExport();
        }
    }
}
