package com.jalbenex.watermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The host's part of a device, for the tests and the start command: the media store over the
 * external storage folder, sample media made with ffmpeg, the export service bound, activities
 * started as the framework would start them, and the main looper run while background work ends.
 */
public final class AppHost {
    private AppHost() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Registers the media-store stand-in over the external storage folder and grants media access. */
    public static MediaProvider installMediaStore() {
        MediaProvider provider = MediaProvider.register(app(), Environment.getExternalStorageDirectory());
        ShadowContentResolver.registerProviderInternal(MediaProvider.AUTHORITY, provider);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS);
        return provider;
    }

    /** A test video (testsrc picture and a tone) of the given length and size, under external storage. */
    public static File makeVideo(String relativeDir, String name, int seconds, int width, int height) {
        File out = new File(new File(Environment.getExternalStorageDirectory(), relativeDir), name);
        out.getParentFile().mkdirs();
        run("ffmpeg", "-y", "-hide_banner", "-loglevel", "error",
                "-f", "lavfi", "-i", "testsrc=duration=" + seconds + ":size=" + width + "x" + height + ":rate=25",
                "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds,
                "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest", out.getAbsolutePath());
        return out;
    }

    /** A small test picture under external storage. */
    public static File makeImage(String relativeDir, String name) {
        File out = new File(new File(Environment.getExternalStorageDirectory(), relativeDir), name);
        out.getParentFile().mkdirs();
        run("ffmpeg", "-y", "-hide_banner", "-loglevel", "error", "-f", "lavfi", "-i",
                "testsrc=size=160x120:rate=1", "-frames:v", "1", out.getAbsolutePath());
        return out;
    }

    /** Lets bindService reach the export service, as the framework would. */
    public static ExecutorEditService bindExportService() {
        ExecutorEditService service = Robolectric.setupService(ExecutorEditService.class);
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), ExecutorEditService.class), service.onBind(null));
        return service;
    }

    /** Runs the main looper (its clock included) for the given time. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper and waits for background threads until the condition holds. */
    public static void waitFor(String what, long timeoutMs, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(20);
        }
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The next intent the app started for the given activity, or null; the starts before it are dropped. */
    public static Intent started(Class<? extends Activity> screen) {
        for (Intent intent = nextStarted(); intent != null; intent = nextStarted()) {
            if (screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** Starts the activity the app asked for last with the given class, and brings it to resumed. */
    public static <T extends Activity> T follow(Class<T> expected) {
        Intent intent = started(expected);
        assertNotNull("no " + expected.getSimpleName() + " was started", intent);
        return Robolectric.buildActivity(expected, intent).setup().visible().get();
    }

    /** Runs a command, returns its output, fails on a non-zero exit. */
    public static String run(String... command) {
        try {
            Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            assertTrue("timed out: " + String.join(" ", command), p.waitFor(120, TimeUnit.SECONDS));
            assertEquals(String.join(" ", command) + "\n" + out, 0, p.exitValue());
            return out;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** One ffprobe entry of the first video stream (e.g. "width") or of the format (e.g. "format=duration"). */
    public static String probe(File file, String entry) {
        String entries = entry.contains("=") ? entry : "stream=" + entry;
        return run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", entries,
                "-of", "default=noprint_wrappers=1:nokey=1", file.getAbsolutePath()).trim();
    }

    /** The visible view tree, one view a line, with ids and texts. */
    public static String viewTree(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder sb = new StringBuilder();
        dump(activity.getWindow().getDecorView(), 0, sb);
        return sb.toString();
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                sb.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        sb.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1, sb);
            }
        }
    }

    /** Draws the activity's window into a PNG (needs native graphics). */
    public static void screenshot(Activity activity, File png) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
