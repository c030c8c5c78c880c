package video.player.maxhdvideoplayer.Ui;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's toolbar screens.
 */
public class BaseActivity1 extends AppCompatActivity {
}
