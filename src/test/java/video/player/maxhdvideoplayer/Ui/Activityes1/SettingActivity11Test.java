/*
 * Builds the settings screen under Robolectric, checks the starting state of its three switches,
 * clicks each one and reads back through preferences1 the value stored under each key, then clicks
 * resume again to see its value flip.
 */
package video.player.maxhdvideoplayer.Ui.Activityes1;

import android.support.v7.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import video.player.maxhdvideoplayer.Extra1.preferences1;
import video.player.maxhdvideoplayer.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingActivity11Test {

    @Test
    public void switchesSaveTheirSettings() {
        SettingActivity11 activity = Robolectric.buildActivity(SettingActivity11.class).setup().get();
        SwitchCompat resume = activity.findViewById(R.id.switch_resume);
        SwitchCompat rotate = activity.findViewById(R.id.switch_auto_rotate);
        SwitchCompat lastPlayed = activity.findViewById(R.id.switch_last_played);
        // Robolectric gives each test fresh app data, so these are the defaults; after one click
        // resume and rotate are off and last-played is on, yet all three keys read "1".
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
}
