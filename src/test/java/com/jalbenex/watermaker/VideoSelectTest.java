/*
 * Drives the media picker under Robolectric. Each test stocks a media store through AppHost, then
 * opens the picker either from the main screen's crop tile or directly with a "video_select_key"
 * extra. It reads the grid's cells and the folder popup's rows through their text views. A tap's
 * outcome is checked through the next started intent, or for key 3 through the activity's result.
 * The grid fills asynchronously, so each check on its content first goes through shown, which
 * polls the adapter's count. Permissions and paging are driven by hand through the shadow
 * application and scrollBy.
 */
package com.jalbenex.watermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalbenex.watermaker.ui.FlipActivity;
import com.jalbenex.watermaker.ui.FormatActivity;
import com.jalbenex.watermaker.ui.MainActivity;
import com.jalbenex.watermaker.ui.VideoCompressActivity;
import com.jalbenex.watermaker.ui.VideoCutActivity;
import com.jalbenex.watermaker.ui.VideoSelectActivity;
import com.jalbenex.watermaker.ui.VideoSpeedActivity;
import com.jalbenex.watermaker.ui.WatermarkAddActivity;
import com.jalbenex.watermaker.ui.WatermarkRemoverActivity;
import com.jalbenex.watermaker.ui.canvas.VideoCanvasActivity;
import com.jalbenex.watermaker.ui.crop.VideoCropActivity;

import java.io.File;
import java.io.OutputStream;
import java.util.Arrays;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import video.watermaker.remover.logo.videowatermark.R;

/** The picker: lists the media store's videos or images, filters by folder, pages, and routes a tap by its key. */
@RunWith(RobolectricTestRunner.class)
public class VideoSelectTest {
    /** Three videos (two in DCIM/Camera, one in Movies/Clips) and two images in the media store. */
    private static void stockMediaStore() throws Exception {
        // One clip is generated and copied twice, so party.mp4 and dog.mp4 carry the same playable
        // bytes without generating again.
        File beach = AppHost.makeVideo("DCIM/Camera", "beach.mp4", 1, 160, 120);
        File clips = new File(Environment.getExternalStorageDirectory(), "Movies/Clips");
        // The Clips folder must exist first, since Files.copy does not create parent folders.
        clips.mkdirs();
        Files.copy(beach.toPath(), new File(beach.getParentFile(), "party.mp4").toPath());
        Files.copy(beach.toPath(), new File(clips, "dog.mp4").toPath());
        File sun = AppHost.makeImage("Pictures", "sun.png");
        Files.copy(sun.toPath(), new File(sun.getParentFile(), "moon.png").toPath());
        // The scan runs after every file is placed, so one pass over external storage registers
        // all five.
        AppHost.installMediaStore().scan(Environment.getExternalStorageDirectory());
    }

    private static VideoSelectActivity openPicker(int key) {
        Intent intent = new Intent(AppHost.app(), VideoSelectActivity.class).putExtra("video_select_key", key);
        // visible() attaches the window so the grid can lay out cells that shown and tapFirst
        // read.
        return Robolectric.buildActivity(VideoSelectActivity.class, intent).setup().visible().get();
    }

    /** Waits for the grid to show the given number of cells and returns their names, sorted. */
    private static String shown(VideoSelectActivity picker, int count) {
        // Waits on the adapter's count, not the child count, because the adapter fills from a
        // background query; the test fails if the count never matches within 10000 ms.
        AppHost.waitFor(count + " items", 10000, () -> picker.mediaAdapter.getItemCount() == count);
        // The short idle lets the list lay out children for the new items before they are read.
        AppHost.idle(100);
        ViewGroup grid = picker.binding.mediaList;
        // Only cells laid out as children are read, so with more items than fit on screen the
        // result holds just the visible names.
        String[] names = new String[grid.getChildCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = text(grid.getChildAt(i), R.id.media_name);
        }
        // Sorting makes the result independent of the store's order, e.g. "beach.mp4 dog.mp4
        // party.mp4" for the stock videos.
        Arrays.sort(names);
        return String.join(" ", names);
    }

    private static String text(View view, int id) {
        // Throws if the id is missing or is not a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static ViewGroup openFolders(VideoSelectActivity picker) {
        picker.binding.allButton.performClick();
        // The all button toggles the popup; the assertion checks this click opened it.
        assertTrue(picker.folderPopup.isShowing());
        return picker.folderPopup.folderList;
    }

    private static void choose(ViewGroup folders, String name) {
        for (int i = 0; i < folders.getChildCount(); i++) {
            // Every row whose name matches is clicked; no match clicks nothing.
            if (text(folders.getChildAt(i), R.id.folder_name).equals(name)) {
                folders.getChildAt(i).performClick();
            }
        }
    }

    private static void tapFirst(VideoSelectActivity picker) {
        // Taps the first laid-out cell, which need not come first in sorted order, so tests read
        // that cell's name before tapping.
        picker.binding.mediaList.getChildAt(0).performClick();
    }

    @Test
    public void cropTileListsTheVideosFiltersByFolderAndOpensTheCropScreen() throws Exception {
        stockMediaStore();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        AppHost.idle(100);
        main.findViewById(R.id.cropView).performClick();
        // The crop tile routes through the picker; follow yields the picker the tile started.
        VideoSelectActivity picker = AppHost.follow(VideoSelectActivity.class);

        assertEquals("beach.mp4 dog.mp4 party.mp4", shown(picker, 3));
        // The empty label is hidden once items are shown.
        assertEquals(View.GONE, picker.findViewById(R.id.tv_empty).getVisibility());

        // The folder popup: all media, then each folder with its count.
        ViewGroup folders = openFolders(picker);
        // Three rows: the all-media row plus Camera and Clips.
        assertEquals(3, folders.getChildCount());
        for (int i = 0; i < folders.getChildCount(); i++) {
            String name = text(folders.getChildAt(i), R.id.folder_name);
            // Row 0 counts all three videos; Camera holds beach and party; the remaining folder
            // holds one.
            assertEquals(name, i == 0 ? "3" : name.equals("Camera") ? "2" : "1", text(folders.getChildAt(i), R.id.folder_count));
        }
        choose(folders, "Camera");
        assertFalse(picker.folderPopup.isShowing());
        // Choosing a folder closes the popup and relabels the all button with the folder's name.
        assertEquals("Camera", picker.binding.allButton.getText().toString());
        assertEquals("beach.mp4 party.mp4", shown(picker, 2));

        // Read before the tap, since the picker finishes afterwards.
        String fileName = text(picker.binding.mediaList.getChildAt(0), R.id.media_name);
        tapFirst(picker);
        Intent crop = AppHost.nextStarted();
        assertEquals(VideoCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(fileName, crop.getStringExtra("fileName"));
        // The path must lead to the real file under DCIM/Camera, not just carry its name.
        assertTrue(crop.getStringExtra("path"), crop.getStringExtra("path").endsWith("DCIM/Camera/" + fileName));
        assertTrue(new File(crop.getStringExtra("path")).isFile());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void eachKeyOpensItsTool() throws Exception {
        stockMediaStore();
        // The array index is the key; nulls are skipped, with 0 unused and 3 returning an image
        // result instead of starting a tool.
        Class<?>[] tools = {null, WatermarkRemoverActivity.class, WatermarkAddActivity.class, null,
                VideoCutActivity.class, VideoSpeedActivity.class, VideoCanvasActivity.class,
                VideoCompressActivity.class, VideoCropActivity.class, FlipActivity.class, FormatActivity.class};
        // Path and name for each; the remover also gets the duration, the compressor the size. Only the canvas
        // and crop screens read plain keys: the others' keys are hidden strings.
        int[] extras = {0, 3, 2, 0, 2, 2, 2, 3, 2, 2, 2};
        for (int key = 1; key < tools.length; key++) {
            if (tools[key] == null) {
                continue;
            }
            // A fresh picker for every key; each must list all three videos before its tap.
            VideoSelectActivity picker = openPicker(key);
            shown(picker, 3);
            tapFirst(picker);
            Intent tool = AppHost.nextStarted();
            assertEquals("key " + key, tools[key].getName(), tool.getComponent().getClassName());
            // Counting extras avoids reading their keys; e.g. key 1, the remover, expects 3.
            assertEquals("key " + key, extras[key], tool.getExtras().size());
            assertTrue(picker.isFinishing());
        }
    }

    @Test
    public void key3ListsTheImagesAndReturnsThePick() throws Exception {
        stockMediaStore();
        VideoSelectActivity picker = openPicker(3);
        // Key 3 lists images instead of videos, so only the two pngs appear.
        assertEquals("moon.png sun.png", shown(picker, 2));
        String fileName = text(picker.binding.mediaList.getChildAt(0), R.id.media_name);
        tapFirst(picker);
        assertTrue(picker.isFinishing());
        // Instead of starting a tool, the pick comes back as the activity's result.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("image/png", result.getStringExtra("type"));
        assertTrue(result.getStringExtra("path").endsWith("Pictures/" + fileName));
        // For a file on disk, path and realPath are the same string.
        assertEquals(result.getStringExtra("path"), result.getStringExtra("realPath"));
    }

    @Test
    public void withoutAccessThePickerAsksForItThenShowsTheEmptyState() {
        // The store is installed but left empty, so the query that runs once access is granted
        // returns no rows.
        AppHost.installMediaStore();
        // Denies both the split media permissions and the older storage one, so no route to the
        // store remains.
        shadowOf(AppHost.app()).denyPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(AppHost.app(), VideoSelectActivity.class).putExtra("video_select_key", 1);
        // The controller is kept so the test can later pause and resume the same picker.
        ActivityController<VideoSelectActivity> screen = Robolectric.buildActivity(VideoSelectActivity.class, intent);
        VideoSelectActivity picker = screen.setup().visible().get();
        AppHost.idle(500);
        // No query runs; a bar tells why and offers to ask.
        assertEquals(View.GONE, picker.findViewById(R.id.tv_empty).getVisibility());
        View decor = picker.getWindow().getDecorView();
        assertNotNull(withText(decor, picker.getString(R.string.media_access_required)));
        withText(decor, picker.getString(R.string.select_more)).performClick();
        // Once asked, the offer disappears from the bar.
        assertNull(withText(decor, picker.getString(R.string.select_more)));
        PermissionsRequest request = shadowOf(picker).getLastRequestedPermission();
        // READ_MEDIA_VIDEO is the first permission requested.
        assertEquals(Manifest.permission.READ_MEDIA_VIDEO, request.requestedPermissions[0]);

        // Granted in the system's dialog, which covered the picker: back on screen, it queries the store.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        // Only the first permission is reported granted and the rest denied, matching the single
        // grant above.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        results[0] = PackageManager.PERMISSION_GRANTED;
        picker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Pausing and resuming acts out the system dialog covering and then uncovering the picker;
        // the query runs on resume.
        screen.pause().resume();
        AppHost.waitFor("the empty state", 10000,
                () -> picker.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        // The empty store yields no items.
        assertEquals(0, picker.mediaAdapter.getItemCount());
        picker.binding.allButton.performClick();
        // With no media, the folder button leaves the popup closed.
        assertFalse(picker.folderPopup.isShowing());
    }

    /** The shown text view with the given text, or null. */
    private static View withText(View view, String text) {
        // Only shown text views match, so the later assertNull proves the button was hidden rather
        // than gone from the tree.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        // Depth-first in child order; the first match wins, and the instanceof test in the
        // condition ends the loop at once for leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void scrollingLoadsTheNextPagesOfTheChosenFolder() throws Exception {
        AppHost.installMediaStore();
        // One generated clip's bytes become every row's file content.
        byte[] bytes = Files.readAllBytes(AppHost.makeVideo("tmp", "one.mp4", 1, 160, 120).toPath());
        // 65 videos in DCIM/Many (more than one 60-item page), 2 elsewhere; rows carry their size, so no probe runs.
        for (int i = 0; i < 67; i++) {
            ContentValues row = new ContentValues();
            // Zero-padded names v00 to v66 keep the names the same length.
            row.put(MediaStore.MediaColumns.DISPLAY_NAME, String.format("v%02d.mp4", i));
            // Indexes 0 to 64 go to DCIM/Many and 65 and 66 to DCIM/Few.
            row.put(MediaStore.MediaColumns.RELATIVE_PATH, i < 65 ? "DCIM/Many" : "DCIM/Few");
            row.put(MediaStore.MediaColumns.WIDTH, 160);
            row.put(MediaStore.MediaColumns.HEIGHT, 120);
            row.put(MediaStore.MediaColumns.DURATION, 1000);
            // The resolver chooses the file from the row's relative path; openOutputStream then
            // writes the clip's bytes into it.
            Uri uri = AppHost.app().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
            try (OutputStream out = AppHost.app().getContentResolver().openOutputStream(uri)) {
                out.write(bytes);
            }
        }
        VideoSelectActivity picker = openPicker(5);
        // With no folder chosen, the first page stops at 60 of the 67.
        shown(picker, 60);
        // The next pages come from the chosen folder: the user scrolls down, then once more to the end.
        choose(openFolders(picker), "Many");
        // Choosing Many reloads its first page: 60 of its 65.
        shown(picker, 60);
        // Scrolling far past the end loads the next page: the 5 left in Many, for 65.
        picker.binding.mediaList.scrollBy(0, 100000);
        shown(picker, 65);
        picker.binding.mediaList.scrollBy(0, 100000);
        // The second scroll finds no more; once canLoadMore turns false the count must still be
        // 65, so nothing from Few was added.
        AppHost.waitFor("the end of the folder", 10000, () -> !picker.canLoadMore);
        assertEquals(65, picker.mediaAdapter.getItemCount());
    }
}
