/*
 * Live wallpaper service handing each requested engine a new BalloonEngine.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.service.wallpaper.WallpaperService;

public class Balloon extends WallpaperService {

	public Engine onCreateEngine() {
		return new BalloonEngine(this);
	}
}
