package video.player.maxhdvideoplayer.Ui.Activityes1;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;

import video.player.maxhdvideoplayer.Extra1.preferences1;
import video.player.maxhdvideoplayer.R;

/**
 * Switches for the settings that the player and the lists read: "SHOW_RESUME1" ("0" asks to
 * resume), "AUTO_ROTATED1" ("0" rotates with the sensor) and "last_played" ("1" marks the last
 * played folder).
 */
public class SettingActivity11 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        bindSwitch(R.id.switch_resume, "SHOW_RESUME1", "0", "1");
        bindSwitch(R.id.switch_auto_rotate, "AUTO_ROTATED1", "0", "1");
        bindSwitch(R.id.switch_last_played, "last_played", "1", "0");
    }

    /**
     * The switch is on while the setting holds onValue; turning it saves onValue or offValue.
     */
    private void bindSwitch(int id, final String key, final String onValue, final String offValue) {
        SwitchCompat settingSwitch = (SwitchCompat) findViewById(id);
        settingSwitch.setChecked(preferences1.getSettings(this, key).equals(onValue));
        settingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                preferences1.saveSettings(SettingActivity11.this, key, isChecked ? onValue : offValue);
            }
        });
    }
}
