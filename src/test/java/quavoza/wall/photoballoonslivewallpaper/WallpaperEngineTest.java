/*
 * Tests BalloonEngine through WallpaperHost, which draws its frames into a 480 by 800 bitmap. Each
 * test seeds the "save" preferences, starts a new engine and then checks its sprites, particles,
 * media player or drawn pixels. setUp clears SharedImages.lastCroppedBitmap so photo balloons
 * appear only where a test sets a crop, and gives every media source a 100 ms duration so the pop
 * sound can be prepared and played. The touch tests first move every balloon but one below the
 * screen, so a touch can hit only that one.
 */
package quavoza.wall.photoballoonslivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The Balloon wallpaper: spawning and drawing by the saved settings, touches, photo balloons. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperEngineTest {

	/**
	 * The screen size shared by the host and by the position checks.
	 */
	static final int W = 480, H = 800;
	SharedPreferences prefs;

	@Before
	public void setUp() {
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("save", 0);
		SharedImages.lastCroppedBitmap = null;
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	WallpaperHost start() throws Exception {
		return new WallpaperHost(Robolectric.setupService(Balloon.class), W, H);
	}

	@Test
	public void spawnsBySavedSettingsAndDrawsThemOverTheBackground() throws Exception {
		// Colour 1 with size 2 chooses yellowSmallBalloon, and quantity 2 gives 10 sprites. Each
		// sprite starts below the screen, with y from H up to but not including H + 300, and with
		// a negative height.
		prefs.edit().putInt("Ballonvalue", 1).putInt("Ballonqty", 2).putInt("Ballonsize", 2)
				.putInt("Ballonspeed", 0).putInt("Backgroundvalue", 3).commit();
		WallpaperHost host = start();
		BalloonEngine engine = host.engine;
		assertEquals(10, engine.sprites.size());
		for (ImageSlot sprite : engine.sprites) {
			assertSame(engine.yellowSmallBalloon, sprite.getBitmap());
			assertTrue(sprite.getY() >= H && sprite.getY() < H + 300);
			assertTrue(sprite.getHeight() < 0);
		}
		Bitmap frame = host.run(3000);
		ImageSlot shown = visibleSprite(engine);
		int[] free = freePoint(engine);
		Bitmap background = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication()
				.getResources(), R.drawable.bac4);
		// At a point no balloon covers, the frame shows bac4, the background for Backgroundvalue
		// 3, and the check compares it with bac4's top-left pixel.
		assertEquals(background.getPixel(0, 0), frame.getPixel(free[0], free[1]));
		// A sprite is drawn at x minus getWidth() and y minus getHeight(), so bitmap pixel (35,
		// 45) lands at this point.
		int centre = frame.getPixel(shown.getX() + 35 - shown.getWidth(), shown.getY() + 45 - shown.getHeight());
		assertEquals(engine.yellowSmallBalloon.getPixel(35, 45), centre);

		// y -500 is above the screen, and within 30 ms the balloon is back in the spawn band below
		// it.
		shown.setY(-500);
		host.run(30);
		assertTrue(shown.getY() >= H && shown.getY() < H + 300);
	}

	@Test
	public void quantityAndColourSettingsPickCountAndFrames() throws Exception {
		prefs.edit().putInt("Ballonvalue", 5).putInt("Ballonqty", 0).putInt("Ballonsize", 0).commit();
		BalloonEngine engine = start().engine;
		// Quantity 0 gives 20 sprites, and colour 5 with size 0 chooses pinkLargeBalloon.
		assertEquals(20, engine.sprites.size());
		for (ImageSlot sprite : engine.sprites)
			assertSame(engine.pinkLargeBalloon, sprite.getBitmap());
	}

	@Test
	public void touchWithBurstPopsWithSoundAndResetsTheBalloon() throws Exception {
		BalloonEngine engine = start().engine;
		// By default burst and sound are on: the hit balloon goes back to y = H, 6 particles
		// appear and the pop sound plays.
		touch(engine, loneSprite(engine));
		ImageSlot hit = engine.sprites.get(engine.touchIndex);
		assertEquals(H, hit.getY());
		assertEquals(6, engine.particles.size());
		assertNotNull(engine.mp);
		assertTrue(engine.mp.isPlaying());
	}

	@Test
	public void touchWithBurstButNoSoundPopsSilently() throws Exception {
		// With sound off the burst still makes 6 particles, but no media player is created.
		prefs.edit().putBoolean("brstsndchkbox", false).commit();
		WallpaperHost host = start();
		touch(host.engine, loneSprite(host.engine));
		assertEquals(6, host.engine.particles.size());
		assertNull(host.engine.mp);
	}

	@Test
	public void touchWithBurstOffLetsTheBalloonDrift() throws Exception {
		// With burst off the touch sets balloonFalling, with no particles and no sound.
		prefs.edit().putBoolean("Checkboxvalue", false).commit();
		WallpaperHost host = start();
		BalloonEngine engine = host.engine;
		touch(engine, loneSprite(engine));
		ImageSlot hit = engine.sprites.get(engine.touchIndex);
		int x = hit.getX(), y = hit.getY();
		assertTrue(engine.balloonFalling);
		assertTrue(engine.particles.isEmpty());
		assertNull(engine.mp);
		// After idling with no time, the hit balloon has moved by the particle bitmap's width and
		// height plus the sprite's own width and height.
		host.run(0);
		assertEquals(x + engine.particle.getWidth() + hit.getWidth(), hit.getX());
		assertEquals(y + engine.particle.getHeight() + hit.getHeight(), hit.getY());
	}

	@Test
	public void touchBesideEveryBalloonChangesNothing() throws Exception {
		BalloonEngine engine = start().engine;
		ImageSlot lone = loneSprite(engine);
		// The touch lands 5 px to the right of the lone balloon's bitmap, so nothing is hit and
		// the balloon stays at y 300.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
				lone.getX() + lone.getBitmap().getWidth() + 5, lone.getY() + 20, 0));
		assertFalse(engine.touchActive);
		assertTrue(engine.particles.isEmpty());
		assertEquals(300, lone.getY());
	}

	@Test
	public void photoBalloonsShowTheCropCutToTheMask() throws Exception {
		// A plain red 40 by 60 crop; with photoadd on, colour 2 and size 0, every sprite uses
		// greenLargeBalloon.
		Bitmap crop = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
		crop.eraseColor(Color.RED);
		SharedImages.lastCroppedBitmap = crop;
		prefs.edit().putBoolean("photoadd", true).putInt("Ballonvalue", 2).putInt("Ballonsize", 0).commit();
		BalloonEngine engine = start().engine;
		for (ImageSlot sprite : engine.sprites) {
			assertSame(engine.greenLargeBalloon, sprite.getBitmap());
			Bitmap thumb = sprite.getThumbnail();
			// The thumbnail is 120 wide, whatever the crop's size; red at (60, 75) and a
			// transparent corner show that the crop was cut to the mask.
			assertEquals(120, thumb.getWidth());
			assertEquals(Color.RED, thumb.getPixel(60, 75));
			assertEquals(0, Color.alpha(thumb.getPixel(0, 0)));
		}
	}

	/**
	 * Touches the middle of the sprite's bitmap, measured from getX and getY, and asserts that the
	 * engine took it as a hit.
	 */
	static void touch(BalloonEngine engine, ImageSlot sprite) {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
				sprite.getX() + sprite.getBitmap().getWidth() / 2,
				sprite.getY() + sprite.getBitmap().getHeight() / 2, 0));
		assertTrue(engine.touchActive);
	}

	/** A balloon wholly on the screen. */
	static ImageSlot visibleSprite(BalloonEngine engine) {
		// The margins (20 above and to the left, 150 and 180 to the right and below) keep the
		// centre pixel checked later inside the frame.
		for (ImageSlot sprite : engine.sprites)
			if (sprite.getX() > 20 && sprite.getY() > 20 && sprite.getX() + 150 < W && sprite.getY() + 180 < H)
				return sprite;
		throw new AssertionError("no balloon on screen");
	}

	/** The first balloon, placed on the screen with every other one still below it. */
	static ImageSlot loneSprite(BalloonEngine engine) {
		// Every balloon goes to H + 100, below the screen, and the first one is placed at (100,
		// 300).
		for (ImageSlot sprite : engine.sprites)
			sprite.setY(H + 100);
		ImageSlot lone = engine.sprites.get(0);
		lone.setX(100);
		lone.setY(300);
		return lone;
	}

	/** A point that no balloon covers, with room for their tilt. */
	static int[] freePoint(BalloonEngine engine) {
		// Scans a 10-pixel grid from (5, 5) and returns the first point outside every sprite's
		// box, which runs from 40 px left and above its position to 170 px right and 200 px below
		// it; it throws if no such point exists.
		for (int x = 5; x < W; x += 10)
			for (int y = 5; y < H; y += 10) {
				boolean free = true;
				for (ImageSlot s : engine.sprites)
					free &= x < s.getX() - 40 || x > s.getX() + 170 || y < s.getY() - 40 || y > s.getY() + 200;
				if (free)
					return new int[] { x, y };
			}
		throw new AssertionError("screen full of balloons");
	}
}
