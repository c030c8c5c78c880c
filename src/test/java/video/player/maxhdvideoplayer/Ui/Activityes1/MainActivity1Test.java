package video.player.maxhdvideoplayer.Ui.Activityes1;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import video.player.maxhdvideoplayer.R;
import video.player.maxhdvideoplayer.Services1.TestMedia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivity1Test {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        TestMedia.registerMediaStore();
        File movies = storage.newFolder("Movies");
        TestMedia.addVideo(movies, "beach.mp4", 3000, 60000, 1920, 1080);
        TestMedia.addVideo(movies, "alps.mp4", 2000, 30000, 1280, 720);
        TestMedia.addVideo(storage.newFolder("Camera"), "party.mkv", 1000, 10000, 640, 480);
    }

    private MainActivity1 startMain() {
        MainActivity1 activity = Robolectric.buildActivity(MainActivity1.class).setup().get();
        TestMedia.runService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        return activity;
    }

    private List<View> folderRows(MainActivity1 activity) {
        return TestMedia.rows((RecyclerView) activity.findViewById(R.id.album_recyclerview));
    }

    @Test
    public void listsEachFolderWithItsVideoCount() {
        List<View> rows = folderRows(startMain());
        assertEquals(2, rows.size());
        assertEquals("Camera | 1 Video", TestMedia.text(rows.get(0)));
        assertEquals("Movies | 2 Video", TestMedia.text(rows.get(1)));
    }
}
