package quavoza.wall.photoballoonslivewallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

/**
 * Test helper playing the system's part for a wallpaper engine: Robolectric hosts no wallpaper
 * window, so this hands the engine's surface holder a surface that draws into a bitmap, then gives
 * it a size and makes it visible, as the system does.
 */
class WallpaperHost {

	final BalloonEngine engine;
	final Bitmap screen;

	WallpaperHost(Balloon service, int width, int height) throws Exception {
		engine = (BalloonEngine) service.onCreateEngine();
		screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Object holder = field(WallpaperService.Engine.class, "mSurfaceHolder").get(engine);
		field(holder.getClass().getSuperclass(), "mSurface").set(holder, new Surface() {
			@Override
			public Canvas lockCanvas(Rect dirty) {
				return new Canvas(screen);
			}

			@Override
			public void unlockCanvasAndPost(Canvas canvas) {
			}
		});
		field(WallpaperService.Engine.class, "mDrawingAllowed").set(engine, true);
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, width, height);
		engine.onVisibilityChanged(true);
	}

	private static Field field(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	/** Lets the engine's frames run for the given time and returns what the last one drew. */
	Bitmap run(long millis) {
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
		return screen;
	}
}
