/*
 * Drives the download path at two joins. TTDataParser turns the link API's JSON into a TTData
 * tree, and TTDownloader's request hands its callback null. The second test runs an HTTP server on
 * loopback and inserts pending media-store rows, as startDownload does. It then enqueues Fetch
 * requests into those rows and polls each row's is_pending flag, while DownloadService, set up as
 * a Fetch listener, clears the flag and counts finished downloads toward AdGate's free limit.
 */
package com.jalbenex.watermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.jalbenex.watermaker.download.TTData;
import com.jalbenex.watermaker.download.TTDownloader;
import com.jalbenex.watermaker.ui.download.DownloadService;
import com.sun.net.httpserver.HttpServer;
import com.tonyodev.fetch2.Request;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdGate;
import unnamed.FetchHolder;
import unnamed.TTDataParser;

/**
 * The downloader's parts that run without hidden strings: the link API's answer, the request that
 * stops at the hidden address, and DownloadService finishing the saved rows and counting the quota.
 * DownloadActivity itself stops in onCreate at a hidden colour, so the tests drive its joins directly.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @Test
    public void linkApiAnswerParsesAndTheRequestStopsAtTheHiddenAddress() {
        // The size, 3000000000, is above the int maximum of 2147483647, so the parser must read it
        // as a long.
        String body = "{\"code\":0,\"msg\":\"success\",\"processed_time\":0.25,\"data\":{\"id\":\"71\","
                + "\"title\":\"Sea clip\",\"duration\":15,\"cover\":\"https://cdn.example/c.jpg\","
                + "\"play\":\"https://cdn.example/v.mp4\",\"size\":3000000000,\"create_time\":1700000000,"
                + "\"author\":{\"nickname\":\"ann\"},\"music_info\":{\"original\":true,\"duration\":14}}}";
        TTData data = (TTData) new TTDataParser().parse(body);
        assertEquals(0, data.code);
        assertEquals(0.25, data.processed_time, 1e-9);
        assertEquals("Sea clip", data.data.title);
        assertEquals("https://cdn.example/v.mp4", data.data.play);
        assertEquals(15, data.data.duration);
        // The long literal checks that the parser kept the full value and did not wrap it to a
        // negative int.
        assertEquals(3000000000L, data.data.size);
        assertEquals("ann", data.data.author.nickname);
        assertTrue(data.data.music_info.original);
        // A failed answer has no data block.
        assertNull(((TTData) new TTDataParser().parse("{\"code\":-1,\"msg\":\"Url parsing is failed!\"}")).data);

        // The request's address is a hidden string: the screen's callback gets null, so no download starts.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array lets the lambda store the answer, and the "none" sentinel tells "not
        // called yet" apart from a null answer.
        Object[] answer = {"none"};
        TTDownloader.getInstance().parse("https://vm.example/ZS8xyz/").request(screen, d -> answer[0] = d);
        // The callback comes back asynchronously, so this polls until it has replaced the
        // sentinel.
        AppHost.waitFor("the link API answer", 5000, () -> !"none".equals(answer[0]));
        assertNull(answer[0]);
    }

    private static Uri pendingRow(String name) {
        // The row startDownload inserts before any byte is written.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        // IS_PENDING set to 1 keeps the row out of normal queries until the service clears it
        // after the bytes arrive.
        values.put(MediaStore.Video.Media.IS_PENDING, 1);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.RELATIVE_PATH, "Movies/WatermarkMaster");
        return AppHost.app().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Asserts the row still exists, then reports true only while is_pending equals 1.
     */
    private static boolean pending(Uri row) {
        try (Cursor c = AppHost.app().getContentResolver().query(row, new String[] {"is_pending"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            return c.getInt(0) == 1;
        }
    }

    private static void download(String url, Uri row) {
        // The row's Uri is the download target, and both callbacks are empty because finishing the
        // row is the service's job as a listener.
        FetchHolder.INSTANCE.getFetch().enqueue(new Request(url, row), request -> { }, error -> { });
    }

    @Test
    public void serviceFinishesDownloadedRowsAndCountsTheFreeQuota() throws Exception {
        AppHost.installMediaStore();
        File source = AppHost.makeVideo("Server", "clip.mp4", 1, 160, 120);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The URL path, minus its leading slash, names a file beside the source video, so
            // "/clip.mp4" serves the made clip.
            File file = new File(source.getParentFile(), exchange.getRequestURI().getPath().substring(1));
            byte[] bytes = file.exists() ? Files.readAllBytes(file.toPath()) : new byte[0];
            // A missing file gets 404 with length -1, which tells HttpServer to send no body, so
            // that download fails.
            exchange.sendResponseHeaders(file.exists() ? 200 : 404, file.exists() ? bytes.length : -1);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        try {
            DownloadService service = Robolectric.setupService(DownloadService.class);
            String base = "http://localhost:" + server.getAddress().getPort() + "/";
            Uri missing = pendingRow("missing.mp4");
            Uri first = pendingRow("first.mp4");
            Uri second = pendingRow("second.mp4");
            download(base + "missing.mp4", missing);
            download(base + "clip.mp4", first);
            download(base + "clip.mp4", second);
            // Only the second row is awaited; the next assert then checks that the first one also
            // finished.
            AppHost.waitFor("two downloads", 10000, () -> !pending(second));
            assertFalse(pending(first));
            // The failed download stays pending, hidden from the gallery, and isn't counted.
            assertTrue(pending(missing));
            // Two completed downloads stay under the free limit, and the failed one adds nothing.
            assertFalse(AdGate.hasReachedLimit());
            try (Cursor c = AppHost.app().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[] {"_display_name", "_size", "width"}, "relative_path=?",
                    new String[] {"Movies/WatermarkMaster/"}, "_display_name")) {
                // Only first and second match, because the failed row is still pending and the
                // query skips it.
                assertEquals(2, c.getCount());
                c.moveToFirst();
                assertEquals("first.mp4", c.getString(0));
                // The saved size equals the source file's length, and the width is the 160 the
                // clip was made with.
                assertEquals(source.length(), c.getLong(1));
                assertEquals(160, c.getInt(2));
            }

            // The third completed download uses up the free quota.
            Uri third = pendingRow("third.mp4");
            download(base + "clip.mp4", third);
            AppHost.waitFor("the third download", 10000, () -> !pending(third));
            // A third completed download reaches the limit.
            assertTrue(AdGate.hasReachedLimit());
            // Fetch is a shared singleton, so the service is detached here to keep it from getting
            // events from later tests.
            FetchHolder.INSTANCE.getFetch().removeListener(service);
        } finally {
            // Stopped in finally with no delay so the port is freed even when an assertion fails.
            server.stop(0);
        }
    }
}
