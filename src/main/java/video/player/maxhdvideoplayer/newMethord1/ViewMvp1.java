/*
 * View contract exposing a saved state bundle and the root view.
 */
package video.player.maxhdvideoplayer.newMethord1;

import android.os.Bundle;
import android.view.View;

public interface ViewMvp1 {
	Bundle getViewState();

	View getRootView();
}
