package video.player.maxhdvideoplayer.Services1;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.mediastore.MediaStoreStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GetFileList1Test {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    /**
     * The media store, noting the thread that last asked it for rows.
     */
    public static class WatchedMediaStore extends MediaStoreStandIn {
        /**
         * Static because Robolectric creates the provider instance itself. Volatile because the
         * scan thread writes it and the test thread reads it.
         */
        static volatile Thread asking;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            asking = Thread.currentThread();
            return super.query(uri, projection, selection, selectionArgs, sortOrder);
        }
    }

    @Test
    public void aScanRunsOffTheMainThreadAndThenStopsTheService() throws Exception {
        // Registered under the "media" authority so that MediaStore URIs resolve to this watching
        // subclass.
        Robolectric.setupContentProvider(WatchedMediaStore.class, "media");
        TestMedia.addVideo(storage.newFolder("Movies"), "beach.mp4", 1000, 1000, 640, 480);
        GetFileList1 service = Robolectric.buildService(GetFileList1.class, null).create().get();
        // Start id 7 is arbitrary but distinct, so getStopSelfId() == 7 can only come from this
        // start.
        service.onStartCommand(new Intent().putExtra("action", "tools"), 0, 7);
        // The scan runs off the main thread, so the test polls every 10 ms for up to 5 seconds
        // instead of idling a looper. The assertion below reports a timeout.
        long end = System.currentTimeMillis() + 5000;
        while (shadowOf(service).getStopSelfId() != 7 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(7, shadowOf(service).getStopSelfId());
        // The thread that last queried must not be the main looper's thread.
        assertNotSame(Looper.getMainLooper().getThread(), WatchedMediaStore.asking);
    }
}
