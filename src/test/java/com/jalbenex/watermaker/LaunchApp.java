/*
 * Boots the app the way a launcher tap would. It first stocks a media store with one generated
 * clip and binds the export service. It then resolves the launcher activity from the package's
 * manifest rather than naming it, and runs that activity until it finishes. Finally it takes up
 * the main screen, lets it settle, prints its view tree and saves a screenshot.
 */
package com.jalbenex.watermaker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.jalbenex.watermaker.ui.MainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command's program (StartApp runs it; Surefire doesn't): does the host's part, starts the
 * launcher from the manifest, runs it until the home screen shows, prints the view tree and writes
 * target/screenshots/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        // The clip's folder is scanned so the home screen has a real video to list.
        AppHost.installMediaStore().scan(AppHost.makeVideo("DCIM/Camera", "sample.mp4", 3, 320, 240).getParentFile());
        AppHost.bindExportService();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(AppHost.app().getPackageName());
        // Picks the activity declaring MAIN and LAUNCHER in this package; if none does, launcher
        // is null and the next line throws.
        ResolveInfo launcher = AppHost.app().getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(AppHost.app(), launcher.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        // setup() runs create through resume; visible() attaches the window so views lay out and
        // draw.
        Activity splash = Robolectric.buildActivity(cls, intent).setup().visible().get();
        System.out.println("Launched " + splash.getClass().getName());
        // The splash finishing marks the hand-over; the wait fails after 15000 ms.
        AppHost.waitFor("the splash to open the main screen", 15000, splash::isFinishing);
        MainActivity main = AppHost.follow(MainActivity.class);
        AppHost.idle(500);
        System.out.print(AppHost.viewTree(main));
        File png = new File("target/screenshots/home.png");
        AppHost.screenshot(main, png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
