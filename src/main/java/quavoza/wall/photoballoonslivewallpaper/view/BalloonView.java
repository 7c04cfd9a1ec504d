package quavoza.wall.photoballoonslivewallpaper.view;

import android.content.Context;
import android.view.View;

/**
 * A plain balloon view; BalloonsMainActivity builds one in setupViews and keeps it in balloonView.
 */
public class BalloonView extends View {

	public BalloonView(Context context) {
		super(context);
	}
}
