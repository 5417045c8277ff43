/*
 * Checks the Art tab against a media store filled with real files. stockMediaStore writes two
 * videos into the WatermarkMaster folder and one into DCIM/Camera, so a tab showing exactly two
 * rows proves it lists only that folder. Each test opens the tab and waits for the rows. It then
 * acts through a row click or the row's popup menu and compares the list, the media store and the
 * files on disk. Names are sorted first, so row order doesn't matter.
 */
package com.jalbenex.watermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalbenex.watermaker.ui.EditFinishActivity;
import com.jalbenex.watermaker.ui.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import video.watermaker.remover.logo.videowatermark.R;

/** The Art tab: the videos saved in the WatermarkMaster folder, played and shared, deleted and renamed. */
@RunWith(RobolectricTestRunner.class)
public class ArtTabTest {
    /** Two saved videos in Movies/WatermarkMaster and one in DCIM/Camera. */
    private static File stockMediaStore() throws Exception {
        // The one-second clip that both copies duplicate; the row duration 00:01 comes from it.
        File saved = AppHost.makeVideo("Movies/WatermarkMaster", "removed_1.mp4", 1, 160, 120);
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        Files.copy(saved.toPath(), new File(saved.getParentFile(), "cut_2.mp4").toPath());
        Files.copy(saved.toPath(), new File(camera, "trip.mp4").toPath());
        // Scanning the whole external storage registers all three files. The camera video is in
        // the store, so only the tab's folder filter keeps it off the list.
        AppHost.installMediaStore().scan(Environment.getExternalStorageDirectory());
        // Returns the WatermarkMaster folder, so tests can check files on disk by name.
        return saved.getParentFile();
    }

    /** Main, then the Art item of the bottom navigation. */
    private static MainActivity openArtTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        AppHost.idle(100);
        // The list fills after this click, so callers read it through shownRows instead of at
        // once.
        main.findViewById(R.id.navigation_art).performClick();
        return main;
    }

    /** The tab's list once it shows count rows. */
    private static ViewGroup shownRows(MainActivity main, int count) {
        // Polls up to 10 s until the list exists with exactly count children. A list with another
        // count keeps it waiting, which is how renames and deletes are awaited.
        AppHost.waitFor(count + " saved videos", 10000, () -> main.findViewById(R.id.recycler_view) != null
                && ((ViewGroup) main.findViewById(R.id.recycler_view)).getChildCount() == count);
        AppHost.idle(100);
        return main.findViewById(R.id.recycler_view);
    }

    private static List<String> names(ViewGroup rows) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.art_name)).getText().toString());
        }
        // Natural order, so the result compares equal to storeNames whatever order the adapter
        // uses.
        names.sort(null);
        return names;
    }

    /** The row's "more" button, then one item of its popup menu; the popup closes. */
    private static void menu(ViewGroup rows, int row, int item) {
        rows.getChildAt(row).findViewById(R.id.art_more).performClick();
        // The application shadow's latest popup is the one this click opened.
        PopupWindow popup = shadowOf(AppHost.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(item).performClick();
        // The menu must close itself after any item.
        assertFalse(popup.isShowing());
    }

    private static List<String> storeNames(String folder) {
        List<String> names = new ArrayList<>();
        // Asks the store for the display names of videos whose bucket is the given folder.
        // Try-with-resources closes the cursor.
        try (Cursor c = AppHost.app().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.MediaColumns.DISPLAY_NAME}, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME + "=?",
                new String[] {folder}, null)) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        }
        names.sort(null);
        return names;
    }

    @Test
    public void artTabListsTheSavedVideosAndPlaysOne() throws Exception {
        File folder = stockMediaStore();
        MainActivity main = openArtTab();
        ViewGroup rows = shownRows(main, 2);
        // Only the two WatermarkMaster files appear; trip.mp4 in DCIM/Camera is left out.
        assertEquals(List.of("cut_2.mp4", "removed_1.mp4"), names(rows));
        assertEquals("00:01", ((TextView) rows.getChildAt(0).findViewById(R.id.art_duration)).getText().toString());

        while (AppHost.nextStarted() != null) {
            // drop the upsell the main screen opened
        }
        rows.getChildAt(0).performClick();
        EditFinishActivity result = AppHost.follow(EditFinishActivity.class);
        // The result screen gets the file path and the onlyPlay flag from the row.
        String path = result.getIntent().getStringExtra("path");
        assertTrue(result.getIntent().getBooleanExtra("onlyPlay", false));
        assertEquals(folder.getPath(), new File(path).getParent());
        // Only-play mode: the action button shares the video instead of closing the screen.
        result.findViewById(R.id.actionButton).performClick();
        assertFalse(result.isFinishing());
        // The started intent is a chooser, so the share intent sits in its EXTRA_INTENT.
        Intent share = AppHost.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(path));
    }

    @Test
    public void popupRenamesDeletesAndSharesASavedVideo() throws Exception {
        File folder = stockMediaStore();
        MainActivity main = openArtTab();
        ViewGroup rows = shownRows(main, 2);
        // Kept to prove the old name leaves the store after the rename.
        String first = ((TextView) rows.getChildAt(0).findViewById(R.id.art_name)).getText().toString();

        // Rename: the button waits for a name; the extension stays.
        menu(rows, 0, R.id.tv_rename);
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button starts disabled and turns on once the field has text.
        assertFalse(rename.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        ((EditText) rename.findViewById(R.id.edit_text)).setText("holiday");
        assertTrue(rename.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls until a fresh read of the rows holds holiday.mp4, the typed name with the kept
        // extension.
        AppHost.waitFor("the renamed list", 10000, () -> names(shownRows(main, 2)).contains("holiday.mp4"));
        // After the rename, the list, the store and the disk must agree.
        assertEquals(names(shownRows(main, 2)), storeNames("WatermarkMaster"));
        assertFalse(storeNames("WatermarkMaster").contains(first));
        assertTrue(new File(folder, "holiday.mp4").isFile());

        // Delete: the confirmation's positive button cancels, its negative button deletes.
        rows = shownRows(main, 2);
        // The second row's name, checked against the list, the store and the disk after deletion.
        String victim = ((TextView) rows.getChildAt(1).findViewById(R.id.art_name)).getText().toString();
        menu(rows, 1, R.id.tv_del);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Still two entries after the positive button, so nothing was deleted.
        assertEquals(2, storeNames("WatermarkMaster").size());
        menu(rows, 1, R.id.tv_del);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Waits for the list to drop to one row before comparing it with the store.
        rows = shownRows(main, 1);
        assertEquals(names(rows), storeNames("WatermarkMaster"));
        assertFalse(names(rows).contains(victim));
        assertFalse(new File(folder, victim).exists());

        // Share: a chooser for the video's file.
        while (AppHost.nextStarted() != null) {
            // drop the upsell the main screen opened
        }
        menu(rows, 0, R.id.tv_share);
        Intent share = AppHost.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared stream must be the remaining row's file in WatermarkMaster.
        assertEquals("video/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.getPath().endsWith("WatermarkMaster/" + names(rows).get(0)));
    }
}
