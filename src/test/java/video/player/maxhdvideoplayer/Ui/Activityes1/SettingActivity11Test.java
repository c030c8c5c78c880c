package video.player.maxhdvideoplayer.Ui.Activityes1;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import video.player.maxhdvideoplayer.Extra1.preferences1;
import video.player.maxhdvideoplayer.R;
import video.player.maxhdvideoplayer.Services1.TestMedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivity11Test {

    @Test
    public void switchesSaveTheirSettings() {
        SettingActivity11 activity = Robolectric.buildActivity(SettingActivity11.class).setup().get();
        SwitchCompat resume = activity.findViewById(R.id.switch_resume);
        SwitchCompat rotate = activity.findViewById(R.id.switch_auto_rotate);
        SwitchCompat lastPlayed = activity.findViewById(R.id.switch_last_played);
        assertTrue(resume.isChecked());
        assertTrue(rotate.isChecked());
        assertFalse(lastPlayed.isChecked());
        resume.performClick();
        rotate.performClick();
        lastPlayed.performClick();
        assertEquals("1", preferences1.getSettings(activity, "SHOW_RESUME1"));
        assertEquals("1", preferences1.getSettings(activity, "AUTO_ROTATED1"));
        assertEquals("1", preferences1.getSettings(activity, "last_played"));
        resume.performClick();
        assertEquals("0", preferences1.getSettings(activity, "SHOW_RESUME1"));
    }

    @Test
    public void folderListMarksTheLastPlayedFolderWhenSet() throws Exception {
        TestMedia.registerMediaStore();
        File root = Files.createTempDirectory("storage").toFile();
        TestMedia.addVideo(new File(root, "Camera"), "party.mp4", 1000, 10000, 640, 480);
        TestMedia.addVideo(new File(root, "Movies"), "beach.mp4", 1000, 10000, 640, 480);
        preferences1.saveSettings(RuntimeEnvironment.getApplication(), "last_bucket", "Movies");
        preferences1.saveSettings(RuntimeEnvironment.getApplication(), "last_played", "1");
        MainActivity1 activity = Robolectric.buildActivity(MainActivity1.class).setup().get();
        TestMedia.runService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        List<View> rows = TestMedia.rows((RecyclerView) activity.findViewById(R.id.album_recyclerview));
        int black = ContextCompat.getColor(activity, R.color.black);
        assertEquals(black, ((TextView) rows.get(0).findViewById(R.id.folder_name)).getCurrentTextColor());
        assertNotEquals(black, ((TextView) rows.get(1).findViewById(R.id.folder_name)).getCurrentTextColor());
    }
}
