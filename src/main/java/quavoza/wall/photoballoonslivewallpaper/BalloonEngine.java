/*
 * Runs a live wallpaper in which balloons rise over a chosen background and can be popped by
 * touch. Preferences in the "save" store choose the background, colour set, count, size and speed.
 * reloadPreferences turns them into a list of ImageSlot sprites through one spawn method and one
 * velocity setter. drawFrame is re-posted on mainHandler every 30 ms while running; it moves and
 * redraws each sprite and recycles those that leave the screen. onTouchEvent hit-tests the sprites
 * and sets touchActive, touchIndex, balloonFalling, alpha and particle, which drawFrame then reads
 * to burst or drift the touched balloon. With the photo option on, the user's photo is cut into
 * balloon shapes by tint and drawn under each balloon frame.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.MediaPlayer;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.Random;

/**
 * The Balloon service is passed as the enclosing instance that the inner Engine class needs. The
 * frame loop, the touch handler and the preference reload all work on the fields below, so
 * changing one method's use of a field affects the others.
 */
class BalloonEngine extends WallpaperService.Engine

{
	// Balloon bitmaps
	Bitmap greenLargeBalloon, greenMediumBalloon, greenSmallBalloon; // Green
	/**
	 * These frames come in three sizes per colour. loadPhotoBalloons scales them to 125x155,
	 * 95x125 and 75x95. loadDefaultBalloons replaces them with the mask images at 120x150, 90x120
	 * and 70x90.
	 */
	Bitmap pinkLargeBalloon, pinkMediumBalloon, pinkSmallBalloon; // Pink
	Bitmap orangeLargeBalloon, orangeMediumBalloon, orangeSmallBalloon; // Orange
	Bitmap yellowLargeBalloon, yellowMediumBalloon, yellowSmallBalloon; // Yellow
	Bitmap violetLargeBalloon, violetMediumBalloon, violetSmallBalloon; // Violet(Voilet)

	// Balloon shapes used as masks for the user's photo
	Bitmap greenLargeMask, greenMediumMask, greenSmallMask;
	/**
	 * Every colour's masks are scaled to 120x150, 90x120 and 70x90. That is 5 pixels smaller on
	 * each axis than the photo-mode frames, so the cut photo fits inside the frame's outline.
	 */
	Bitmap orangeLargeMask, orangeMediumMask, orangeSmallMask;
	Bitmap pinkLargeMask, pinkMediumMask, pinkSmallMask;
	Bitmap yellowLargeMask, yellowMediumMask, yellowSmallMask;
	Bitmap violetLargeMask, violetMediumMask, violetSmallMask;

	// The user's photo cut into balloon shapes
	Bitmap photoBalloonGreenLarge;
	/**
	 * Each field holds tint(photo, mask) for the same colour and size, so it has the mask's
	 * dimensions. The spawn methods store it as the sprite's thumbnail, and drawFrame draws it
	 * when photoAdd is true.
	 */
	Bitmap photoBalloonGreenMedium;
	Bitmap photoBalloonGreenSmall;
	Bitmap photoBalloonOrangeLarge;
	Bitmap photoBalloonOrangeMedium;
	Bitmap photoBalloonOrangeSmall;
	Bitmap photoBalloonPinkLarge;
	Bitmap photoBalloonPinkMedium;
	Bitmap photoBalloonPinkSmall;
	Bitmap photoBalloonYellowLarge;
	Bitmap photoBalloonYellowMedium;
	Bitmap photoBalloonYellowSmall;
	Bitmap photoBalloonVioletLarge;
	Bitmap photoBalloonVioletMedium;
	Bitmap photoBalloonVioletSmall;

	/**
	 * loadPopParticles decodes these six burst bitmaps again for the colour of each popped
	 * balloon. popBalloon then picks one of them at random for each particle.
	 */
	Bitmap popParticle1, popParticle2, popParticle3, popParticle4,
			popParticle5, popParticle6;

	/**
	 * onSurfaceChanged sets these, and they stay zero until then. Every spawn method except
	 * spawnMixedBalloons calls rand.nextInt(screenWidth), and Random rejects a zero bound, so
	 * those methods need a surface size first.
	 */
	int screenWidth, screenHeight;
	/**
	 * This is a default Paint used to draw every balloon except the touched one.
	 */
	Paint balloonPaint = new Paint();
	Random rand = new Random();
	/**
	 * This is the task that onVisibilityChanged posts and drawFrame re-posts on mainHandler to
	 * keep frames coming. It is built with a reference to this engine.
	 */
	Runnable frameRunnable = new DrawFrameRunnable(this);
	final Balloon wallpaper;
	Handler mainHandler = new Handler();
	/**
	 * onVisibilityChanged and onSurfaceDestroyed write this flag. drawFrame schedules the next
	 * frame only while it is true.
	 */
	Boolean running = true;
	/**
	 * Direction flag for swingAngle. It flips when angle reaches 5 or -5.
	 */
	Boolean angleIncreasing = true;
	/**
	 * onTouchEvent sets this on a hit, and nothing in this class resets it. After the first hit,
	 * the sprite at touchIndex keeps taking the touched path in drawFrame.
	 */
	Boolean touchActive = false;
	/**
	 * This is true from a hit until, with bursting off, the drifting balloon has gone more than 70
	 * pixels past the left or top edge, or beyond the right or bottom edge.
	 */
	Boolean balloonFalling = false;
	/**
	 * sprites holds the balloons, always rebuilt whole by the spawn methods. particles holds burst
	 * fragments, appended by popBalloon and removed by drawParticles as they fade.
	 */
	ArrayList<ImageSlot> sprites = new ArrayList<ImageSlot>();
	ArrayList<ImageSlot> particles = new ArrayList<ImageSlot>();
	/**
	 * These are scratch fields. Each spawn loop assigns newBalloon before calling a velocity
	 * setter, because the setters write into it. particle is the last particle built; drawFrame
	 * uses its width and height as the extra drift step of the touched balloon.
	 */
	ImageSlot newBalloon, particle;
	MediaPlayer mp;
	/**
	 * The Backgroundvalue preference indexes this array. A stored value outside 0 to 7 throws
	 * ArrayIndexOutOfBoundsException wherever the background is decoded.
	 */
	int backgroundImages[] = { R.drawable.bac1, R.drawable.bac2,
			R.drawable.bac3, R.drawable.bac4, R.drawable.bac5, R.drawable.bac6,
			R.drawable.bac7, R.drawable.bac8, };
	/**
	 * This is the tilt in degrees shared by all balloons. swingAngle keeps it between -5 and 5.
	 */
	int angle = 0;
	/**
	 * popBalloon and createMissParticle reset this to 200. The drift path lowers it by 20 per
	 * frame as a countdown. drawFrame also sets it as the alpha of the paint it passes to
	 * drawParticles.
	 */
	int alpha;
	int spare = 0;
	/**
	 * These are written on every touch event, not only on ACTION_DOWN. popBalloon reads them as
	 * the origin of the burst.
	 */
	int touchX, touchY;
	int touchIndex;
	/**
	 * This is how many sprites each spawn method creates: 20, 15 or 10 for Ballonqty 0, 1 or 2.
	 */
	int balloonCount;
	/**
	 * These are raw preference values. balloonValue picks the colour set, balloonSize picks the
	 * size (3 means random per balloon), and balloonSpeed picks the velocity setter.
	 */
	int balloonValue, balloonQty, balloonSpeed, balloonSize;

	SharedPreferences prefs;
	/**
	 * When true, drawFrame draws each sprite's photo thumbnail under its frame. drawFrame reads
	 * the preference again every frame.
	 */
	Boolean photoAdd;
	Bitmap defaultPhoto;
	String selectedItem;
	/**
	 * background is rescaled to the surface size in drawFrame. photo is the source image that tint
	 * cuts into balloon shapes.
	 */
	Bitmap background, photo;

	/**
	 * Reads the stored choices, decodes the bundled photo and the chosen background, and builds
	 * the photo balloons at once. loadPhotoBalloons needs photo to be set. The camera and galery
	 * branches set it, from SharedImages.lastCroppedBitmap or the bundled image.
	 */
	public BalloonEngine(final Balloon wallpaper)
	{
		// Qualified superclass constructor call. Engine is an inner class of WallpaperService, so
		// the enclosing service instance must be named explicitly.
		wallpaper.super();
		this.wallpaper = wallpaper;
		prefs = wallpaper.getSharedPreferences("save", Context.MODE_PRIVATE);
		photoAdd = prefs.getBoolean("photoadd", false);
		defaultPhoto = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.image);
		selectedItem = prefs.getString("selected item", "camera");
		background = BitmapFactory.decodeResource(wallpaper.getResources(),
				backgroundImages[prefs.getInt("Backgroundvalue", 0)]);
		if (selectedItem.equals("camera") || selectedItem.equals("galery")) {
			// If no cropped bitmap has been shared yet, the bundled image is stored there. Later
			// reads of SharedImages.lastCroppedBitmap in reloadPreferences then see the same
			// photo.
			if (SharedImages.lastCroppedBitmap == null) {
				SharedImages.lastCroppedBitmap = defaultPhoto;
			}
			photo = SharedImages.lastCroppedBitmap;
		}
		// This runs before any surface size is known. It only uses fixed bitmap sizes, so it does
		// not depend on screenWidth or screenHeight.
		loadPhotoBalloons();

	}

	/**
	 * Draws the source image scaled to the mask's size, but only where the
	 * mask is opaque.
	 * 
	 * @param source
	 *            base image to get drawn
	 * @param target
	 *            mask
	 * @return masked image
	 */
	public Bitmap tint(Bitmap source, Bitmap target) {
		// The photo is stretched to exactly the mask's size so both bitmaps line up pixel for
		// pixel from the origin. For example, any photo becomes 120x150 for a large mask, whatever
		// its aspect ratio.
		Bitmap sourceScale = Bitmap.createScaledBitmap(source,
				target.getWidth(), target.getHeight(), true);
		// The result takes the mask's size and pixel config and starts out empty. Only pixels
		// drawn in the next steps become visible.
		Bitmap result = Bitmap.createBitmap(sourceScale.getWidth(),
				sourceScale.getHeight(), target.getConfig());
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(Color.parseColor("#BAB399"));
		// The mask is drawn first. Its alpha becomes the destination that the SRC_IN pass below
		// tests against.
		canvas.drawBitmap(target, 0, 0, paint);
		// SRC_IN keeps a source pixel only where the destination has alpha, scaled by that alpha.
		// The photo therefore shows only inside the balloon shape, with the mask's soft edges.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(sourceScale, 0, 0, paint);
		paint.setXfermode(null);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(10);
		return result;
	}

	/**
	 * Draws one frame and schedules the next. It draws the background, then each sprite tilted by
	 * the shared angle around its centre, with its photo thumbnail beneath when photoAdd is set.
	 * It then moves every sprite by its velocity and recycles those that leave the screen. After a
	 * hit, the sprite at touchIndex also draws the burst particles when bursting is on, or drifts
	 * along particle's velocity when it is off.
	 */
	public void drawFrame() {
		SurfaceHolder holder = getSurfaceHolder();
		// Once a surface size is known, the background is scaled to fill it. Before
		// onSurfaceChanged both sizes are zero, and the unscaled bitmap is drawn.
		if (screenWidth > 0 && screenHeight > 0) {
			background = Bitmap.createScaledBitmap(background, screenWidth,
					screenHeight, true);
		}
		Canvas canvas = null;
		try {
			canvas = holder.lockCanvas();
			{
				Paint paint = new Paint();
				// photoAdd is re-read every frame, so toggling the photo option shows on the next
				// frame without a respawn.
				photoAdd = prefs.getBoolean("photoadd", false);
				if (canvas != null) {
					canvas.drawBitmap(background, 0, 0, paint);
					// swingAngle is stepped once per frame, not once per sprite, so every balloon
					// tilts by the same amount in step.
					swingAngle();
					paint.setAlpha(alpha);
					// Checkboxvalue turns bursting on. It defaults to true, the same default
					// onTouchEvent uses, so both methods agree on which effect a hit gets.
					Boolean particleChkBox = prefs.getBoolean("Checkboxvalue",
							true);

					for (int i = 0; i < sprites.size(); i++) {
						// Only one sprite takes this path per frame: the one at touchIndex, after
						// a hit has set touchActive.
						if (touchActive && i == touchIndex) {
							// Particles are drawn from inside the sprite loop at the touched
							// sprite's turn, so sprites later in the list paint over them.
							if (particleChkBox) {
								drawParticles(canvas, paint);
							}
							// With bursting off, each frame the touched balloon adds particle's
							// velocity on top of its own, and alpha counts down by 20. From 200 it
							// falls below 20 on the tenth frame (200 - 10*20 = 0). After that, its
							// own velocity is added a second time, so it moves at double speed
							// until it passes the bounds below.
							if (particleChkBox == false && balloonFalling) {
								alpha = alpha - 20;
								sprites.get(i).setX(
										sprites.get(i).getX()
												+ particle.getWidth());
								sprites.get(i).setY(
										sprites.get(i).getY()
												+ particle.getHeight());
								if (alpha < 20) {
									sprites.get(i).setX(
											sprites.get(i).getX()
													+ sprites.get(i).getWidth());
									sprites.get(i).setY(
											sprites.get(i).getY()
													+ sprites.get(i)
															.getHeight());
									// This uses a 70-pixel margin past the left and top edges,
									// tighter than the 120-pixel recycling margin further down.
									// Drifting ends just before the balloon would be recycled.
									if (sprites.get(i).getX() < -70
											|| sprites.get(i).getX() > screenWidth
											|| sprites.get(i).getY() < -70
											|| sprites.get(i).getY() > screenHeight) {
										balloonFalling = false;
									}
								}
							}

							// The canvas is rotated about the sprite's centre: X plus half the
							// frame width, Y plus half its height. For example, a 125x155 frame at
							// (100, 400) turns around (162, 477). save and restore stop the
							// rotation from carrying over to the next sprite.
							canvas.save();
							canvas.rotate(
									angle,
									sprites.get(i).getX()
											+ (sprites.get(i).getBitmap()
													.getWidth() / 2),
									sprites.get(i).getY()
											+ (sprites.get(i).getBitmap()
													.getHeight() / 2));
							// The thumbnail is offset by 2 pixels and is 5 pixels smaller on each
							// axis than the frame, so it sits almost centred behind it. It is
							// drawn first so the frame's outline covers its edge.
							if (photoAdd == true) {
								canvas.drawBitmap(sprites.get(i).getThumbnail(),
										((sprites.get(i).getX()) + 2),
										((sprites.get(i).getY()) + 2), null);
							}
							// The touched balloon is drawn with no paint, so the paint alpha used
							// for particles does not fade it.
							canvas.drawBitmap(sprites.get(i).getBitmap(),
									(sprites.get(i).getX()), sprites.get(i)
											.getY(), null);
							canvas.restore();

						} else {
							// Untouched balloons get the same tilt and thumbnail layering as the
							// touched one.
							canvas.save();
							canvas.rotate(
									angle,
									sprites.get(i).getX()
											+ (sprites.get(i).getBitmap()
													.getWidth() / 2),
									sprites.get(i).getY()
											+ (sprites.get(i).getBitmap()
													.getHeight() / 2));
							if (photoAdd == true) {
								canvas.drawBitmap(sprites.get(i).getThumbnail(),
										(sprites.get(i).getX()) + 2,
										(sprites.get(i).getY()) + 2, null);
							}
							canvas.drawBitmap(sprites.get(i).getBitmap(),
									sprites.get(i).getX(), sprites.get(i)
											.getY(), balloonPaint);
							canvas.restore();

						}

						// Every sprite, touched or not, moves by the velocity stored in its
						// ImageSlot width and height. The velocity setters give negative heights,
						// so balloons rise.
						sprites.get(i).setX(
								sprites.get(i).getX()
										+ sprites.get(i).getWidth());
						sprites.get(i).setY(
								sprites.get(i).getY()
										+ sprites.get(i).getHeight());

						// A sprite is recycled once it is 120 pixels past the left or top edge, or
						// beyond the right or bottom edge. It gets a new random X and a Y from
						// screenHeight to screenHeight + 299, because the bound (screenHeight +
						// 300) - screenHeight is 300. On a 1920-pixel screen it restarts between
						// 1920 and 2219, keeping its bitmap and velocity.
						if (sprites.get(i).getX() < -120
								|| sprites.get(i).getX() > screenWidth
								|| sprites.get(i).getY() < -120
								|| sprites.get(i).getY() > screenHeight) {
							sprites.get(i).setX(rand.nextInt(screenWidth));
							sprites.get(i).setY(
									screenHeight
											+ rand.nextInt((screenHeight + 300)
													- screenHeight));
						}

					}

				}

			}

		} catch (Throwable e) {
			// a failed frame is logged, and the next one is still scheduled
			e.printStackTrace();
		} finally {
			if (canvas != null)
				holder.unlockCanvasAndPost(canvas);
		}
		// Any pending frame is cancelled before posting, so only one frame stays queued even when
		// onOffsetsChanged also calls drawFrame. The 30 ms delay allows at most about 33 frames
		// per second, plus drawing time.
		mainHandler.removeCallbacks(frameRunnable);
		if (running) {
			mainHandler.postDelayed(frameRunnable, 30);
		}
	}// end drawFrame

	/*
	 * Medium speed: the velocity is chosen from the balloon's index.
	 */
	public void setVelocityAlt(int i) {
		// Multiples of 4 get (-3, -5) and other even indices (2, -4). Odd multiples of 3 get only
		// a vertical -3, and the rest (0, -6). For example, i = 0, 2, 3, 5 give vertical speeds
		// -5, -4, -3, -6. newBalloon must already hold the balloon being built.
		if (i % 2 == 0) {
			if (i % 4 == 0) {
				newBalloon.setWidth(-3);
				newBalloon.setHeight(-5);
			} else {
				newBalloon.setWidth(2);
				newBalloon.setHeight(-4);
			}
		} else if (i % 3 == 0) {
			newBalloon.setHeight(-3);
		} else {
			newBalloon.setWidth(0);
			newBalloon.setHeight(-6);
		}
	}

	/*
	 * Sends the touched balloon back below the screen and spawns six burst
	 * particles of its colour at the touch point.
	 */
	public void popBalloon(Bitmap burstColor) {
		sprites.get(touchIndex).setBitmap(sprites.get(touchIndex).getBitmap());
		// The popped balloon is sent back to the bottom edge at a random X rather than removed, so
		// the sprite count stays at balloonCount.
		sprites.get(touchIndex).setX(rand.nextInt(screenWidth));
		sprites.get(touchIndex).setY(screenHeight);
		// The colour's particle bitmaps must be loaded before the particles below take them.
		// Matching is by reference, so burstColor has to be one of the current frame bitmaps.
		loadPopParticles(burstColor);
		for (int c = 0; c < 6; c++) {
			particle = new ImageSlot();
			// alpha is reset to 200 and copied into each particle's rotation field, which
			// drawParticles uses as a fading opacity.
			alpha = 200;
			// Each of the six particles picks its bitmap independently, so one burst can repeat a
			// bitmap.
			int particleDistribute = rand.nextInt(6);
			if (particleDistribute == 0) {
				particle.setBitmap(popParticle1);
			}
			if (particleDistribute == 1) {
				particle.setBitmap(popParticle2);
			}
			if (particleDistribute == 2) {
				particle.setBitmap(popParticle3);
			}
			if (particleDistribute == 3) {
				particle.setBitmap(popParticle4);
			}
			if (particleDistribute == 4) {
				particle.setBitmap(popParticle5);
			}
			if (particleDistribute == 5) {
				particle.setBitmap(popParticle6);
			}

			// Every particle starts at the touch point and spreads out from there.
			particle.setX(touchX);
			particle.setY(touchY);
			// The particle takes one of eight fixed directions, each about 7 to 9 pixels per
			// frame. For example, (5, 7) is about 8.6 and (-1, -9) about 9.1, so a burst spreads
			// roughly evenly.
			int randomDirect = rand.nextInt(8);
			if (randomDirect == 0) {
				particle.setWidth(5);
				particle.setHeight(7);
			} else if (randomDirect == 1) {
				particle.setWidth(9);
				particle.setHeight(1);
			} else if (randomDirect == 2) {
				particle.setWidth(4);
				particle.setHeight(-6);
			} else if (randomDirect == 3) {
				particle.setWidth(-6);
				particle.setHeight(4);
			} else if (randomDirect == 4) {
				particle.setWidth(-1);
				particle.setHeight(-9);
			} else if (randomDirect == 5) {
				particle.setWidth(-9);
				particle.setHeight(-1);
			} else if (randomDirect == 6) {
				particle.setWidth(-5);
				particle.setHeight(7);
			} else if (randomDirect == 7) {
				particle.setWidth(-7);
				particle.setHeight(5);
			}
			particle.setRotation(alpha);

			// Particles are appended, so fragments from an earlier pop keep animating alongside
			// new ones until they fade.
			particles.add(particle);
		}
	}

	/**
	 * Each call moves every particle by its velocity and lowers its rotation field by 20, using
	 * that field as the paint alpha. A particle starting at 200 draws at 180, 160, ..., 20 and
	 * then 0. It is removed on the tenth call, when the value drops below 5.
	 */
	public void drawParticles(Canvas canvas, Paint paint) {
		for (int i = 0; i < particles.size(); i++) {
			particles.get(i).setRotation(particles.get(i).getRotation() - 20);
			paint.setAlpha(particles.get(i).getRotation());
			particles.get(i).setX(
					particles.get(i).getX() + particles.get(i).getWidth());
			particles.get(i).setY(
					particles.get(i).getY() + particles.get(i).getHeight());

			// The bitmap is drawn centred on the particle's position by subtracting half its width
			// and height.
			canvas.drawBitmap(particles.get(i).getBitmap(),
					(particles.get(i).getX() - (particles.get(i).getBitmap()
							.getWidth() / 2)), (particles.get(i).getY() - (particles
							.get(i).getBitmap().getHeight() / 2)), paint);
			if (particles.get(i).getRotation() < 5) {
				particles.remove(i);
			}
		}
	}

	/**
	 * Replaces all sprites with balloonCount green balloons. balloonSize picks the size: 0 large,
	 * 1 medium, 2 small, 3 random per balloon. Each balloon gets the matching photo thumbnail, a
	 * velocity from the setter chosen by balloonSpeed, and a start point below the screen.
	 */
	public void spawnGreenBalloons() {
		sprites.clear();
		for (int i = 0; i < balloonCount; i++) {
			newBalloon = new ImageSlot();
			if (balloonSize == 0) {
				newBalloon.setBitmap(greenLargeBalloon);
				newBalloon.setThumbnail(photoBalloonGreenLarge);
			} else if (balloonSize == 1) {
				newBalloon.setBitmap(greenMediumBalloon);
				newBalloon.setThumbnail(photoBalloonGreenMedium);
			} else if (balloonSize == 2) {
				newBalloon.setBitmap(greenSmallBalloon);
				newBalloon.setThumbnail(photoBalloonGreenSmall);
			} else if (balloonSize == 3) {
				int mixSize = rand.nextInt(3);
				if (mixSize == 0) {
					newBalloon.setBitmap(greenLargeBalloon);
					newBalloon.setThumbnail(photoBalloonGreenLarge);
				}
				if (mixSize == 1) {
					newBalloon.setBitmap(greenMediumBalloon);
					newBalloon.setThumbnail(photoBalloonGreenMedium);
				}
				if (mixSize == 2) {
					newBalloon.setBitmap(greenSmallBalloon);
					newBalloon.setThumbnail(photoBalloonGreenSmall);
				}
			}

			// Speed 0 uses the index-based default velocities, 1 the alternate pattern and 2
			// random picks. Any other value leaves the velocity unset here.
			if (balloonSpeed == 0) {
				setVelocityDefault(i);
			} else if (balloonSpeed == 1) {
				setVelocityAlt(i);
			} else if (balloonSpeed == 2) {
				setVelocityRandom(i);
			}
			// All four index branches place the balloon the same way: a random X across the width
			// and a Y 0 to 299 pixels below the bottom edge. The set therefore starts off screen
			// and enters staggered.
			if (i % 2 == 0) {
				if (i % 4 == 0) {
					newBalloon.setX(rand.nextInt(screenWidth));
					newBalloon
							.setY(screenHeight
									+ rand.nextInt((screenHeight + 300)
											- screenHeight));
				} else {
					newBalloon.setX(rand.nextInt(screenWidth));
					newBalloon
							.setY(screenHeight
									+ rand.nextInt((screenHeight + 300)
											- screenHeight));
				}
			} else if (i % 3 == 0) {
				newBalloon.setX(rand.nextInt(screenWidth));
				newBalloon.setY(screenHeight
						+ rand.nextInt((screenHeight + 300) - screenHeight));
			} else {
				newBalloon.setX(rand.nextInt(screenWidth));
				newBalloon.setY(screenHeight
						+ rand.nextInt((screenHeight + 300) - screenHeight));
			}
			sprites.add(newBalloon);
		}
	}

	/*
	 * Slow speed: picks a random upward velocity.
	 */
	public void setVelocityRandom(int i) {
		// Picks one of five velocities regardless of i: (-2, -3), (2, -4), vertical -5, vertical
		// -3 or (0, -2). These vertical speeds of 2 to 5 pixels per frame are below the 6 to 9 of
		// setVelocityDefault.
		int randVelocity = rand.nextInt(5);
		if (randVelocity == 0) {
			newBalloon.setWidth(-2);
			newBalloon.setHeight(-3);
		} else if (randVelocity == 1) {
			newBalloon.setWidth(2);
			newBalloon.setHeight(-4);
		} else if (randVelocity == 2) {
			newBalloon.setHeight(-5);
		} else if (randVelocity == 3) {
			newBalloon.setHeight(-3);
		} else {
			newBalloon.setWidth(0);
			newBalloon.setHeight(-2);
		}
	}

	/*
	 * Loads the burst particle bitmaps that match the colour of the popped
	 * balloon.
	 */
	public void loadPopParticles(Bitmap balloonBitmap) {
		// Each branch compares by reference with the current frame fields. Sprites must therefore
		// be built from the same bitmap objects, which holds because reloadPreferences reloads the
		// frames before respawning. A bitmap that matches no colour leaves the previous particle
		// bitmaps in place.
		if (balloonBitmap == greenLargeBalloon || balloonBitmap == greenMediumBalloon
				|| balloonBitmap == greenSmallBalloon) {
			popParticle1 = BitmapFactory.decodeResource(
					wallpaper.getResources(), R.drawable.g1);
			popParticle2 = BitmapFactory.decodeResource(
					wallpaper.getResources(), R.drawable.g2);
			popParticle3 = BitmapFactory.decodeResource(
					wallpaper.getResources(), R.drawable.g3);
			popParticle4 = BitmapFactory.decodeResource(
					wallpaper.getResources(), R.drawable.g4);
			popParticle5 = BitmapFactory.decodeResource(
					wallpaper.getResources(), R.drawable.g5);
			popParticle6 = BitmapFactory.decodeResource(
					wallpaper.getResources(), R.drawable.g6);
		}
		if (balloonBitmap == pinkLargeBalloon || balloonBitmap == pinkMediumBalloon
				|| balloonBitmap == pinkSmallBalloon) {
			popParticle1 = BitmapFactory.decodeResource(
					wallpaper.getResources(), R.drawable.p1);
			popParticle2 = BitmapFactory.decodeResource(
					wallpaper.getResources(), R.drawable.p2);
			popParticle3 = BitmapFactory.decodeResource(
					wallpaper.getResources(), R.drawable.p3);
			popParticle4 = BitmapFactory.decodeResource(
					wallpaper.getResources(), R.drawable.p4);
			popParticle5 = BitmapFactory.decodeResource(
					wallpaper.getResources(), R.drawable.p5);
			popParticle6 = BitmapFactory.decodeResource(
					wallpaper.getResources(), R.drawable.p6);
		}
		if (balloonBitmap == orangeLargeBalloon || balloonBitmap == orangeMediumBalloon
				|| balloonBitmap == orangeSmallBalloon) {
			popParticle1 = BitmapFactory.decodeResource(
					wallpaper.getResources(), R.drawable.o1);
			popParticle2 = BitmapFactory.decodeResource(
					wallpaper.getResources(), R.drawable.o2);
			popParticle3 = BitmapFactory.decodeResource(
					wallpaper.getResources(), R.drawable.o3);
			popParticle4 = BitmapFactory.decodeResource(
					wallpaper.getResources(), R.drawable.o4);
			popParticle5 = BitmapFactory.decodeResource(
					wallpaper.getResources(), R.drawable.o5);
			popParticle6 = BitmapFactory.decodeResource(
					wallpaper.getResources(), R.drawable.o6);
		}
		if (balloonBitmap == yellowLargeBalloon || balloonBitmap == yellowMediumBalloon
				|| balloonBitmap == yellowSmallBalloon) {
			popParticle1 = BitmapFactory.decodeResource(
					wallpaper.getResources(), R.drawable.y1);
			popParticle2 = BitmapFactory.decodeResource(
					wallpaper.getResources(), R.drawable.y2);
			popParticle3 = BitmapFactory.decodeResource(
					wallpaper.getResources(), R.drawable.y3);
			popParticle4 = BitmapFactory.decodeResource(
					wallpaper.getResources(), R.drawable.y4);
			popParticle5 = BitmapFactory.decodeResource(
					wallpaper.getResources(), R.drawable.y5);
			popParticle6 = BitmapFactory.decodeResource(
					wallpaper.getResources(), R.drawable.y6);
		}
		if (balloonBitmap == violetLargeBalloon || balloonBitmap == violetMediumBalloon
				|| balloonBitmap == violetSmallBalloon) {
			popParticle1 = BitmapFactory.decodeResource(
					wallpaper.getResources(), R.drawable.v1);
			popParticle2 = BitmapFactory.decodeResource(
					wallpaper.getResources(), R.drawable.v2);
			popParticle3 = BitmapFactory.decodeResource(
					wallpaper.getResources(), R.drawable.v3);
			popParticle4 = BitmapFactory.decodeResource(
					wallpaper.getResources(), R.drawable.v4);
			popParticle5 = BitmapFactory.decodeResource(
					wallpaper.getResources(), R.drawable.v5);
			popParticle6 = BitmapFactory.decodeResource(
					wallpaper.getResources(), R.drawable.v6);
		}
	}

	/**
	 * Same steps as spawnGreenBalloons, using the orange frames and photo balloons.
	 */
	public void spawnOrangeBalloons() {
		sprites.clear();
		for (int i = 0; i < balloonCount; i++) {
			newBalloon = new ImageSlot();
			if (balloonSize == 0) {
				newBalloon.setBitmap(orangeLargeBalloon);
				newBalloon.setThumbnail(photoBalloonOrangeLarge);
			} else if (balloonSize == 1) {
				newBalloon.setBitmap(orangeMediumBalloon);
				newBalloon.setThumbnail(photoBalloonOrangeMedium);
			} else if (balloonSize == 2) {
				newBalloon.setBitmap(orangeSmallBalloon);
				newBalloon.setThumbnail(photoBalloonOrangeSmall);
			} else if (balloonSize == 3) {
				int mixSize = rand.nextInt(3);
				if (mixSize == 0) {
					newBalloon.setBitmap(orangeLargeBalloon);
					newBalloon.setThumbnail(photoBalloonOrangeLarge);
				}
				if (mixSize == 1) {
					newBalloon.setBitmap(orangeMediumBalloon);
					newBalloon.setThumbnail(photoBalloonOrangeMedium);
				}
				if (mixSize == 2) {
					newBalloon.setBitmap(orangeSmallBalloon);
					newBalloon.setThumbnail(photoBalloonOrangeSmall);
				}
			}

			if (balloonSpeed == 0) {
				setVelocityDefault(i);
			} else if (balloonSpeed == 1) {
				setVelocityAlt(i);
			} else if (balloonSpeed == 2) {
				setVelocityRandom(i);
			}
			if (i % 2 == 0) {
				if (i % 4 == 0) {
					newBalloon.setX(rand.nextInt(screenWidth));
					newBalloon
							.setY(screenHeight
									+ rand.nextInt((screenHeight + 300)
											- screenHeight));
				} else {
					newBalloon.setX(rand.nextInt(screenWidth));
					newBalloon
							.setY(screenHeight
									+ rand.nextInt((screenHeight + 300)
											- screenHeight));
				}
			} else if (i % 3 == 0) {
				newBalloon.setX(rand.nextInt(screenWidth));
				newBalloon.setY(screenHeight
						+ rand.nextInt((screenHeight + 300) - screenHeight));
			} else {
				newBalloon.setX(rand.nextInt(screenWidth));
				newBalloon.setY(screenHeight
						+ rand.nextInt((screenHeight + 300) - screenHeight));
			}
			sprites.add(newBalloon);
		}
	}

	/**
	 * Multiples of 4 get (-2, -9) and other even indices (2, -8). Odd multiples of 3 get only a
	 * vertical -7, and the rest (0, -6). For example, i = 0 to 5 give vertical speeds -9, -6, -8,
	 * -7, -9, -6, so neighbouring balloons rise at different rates.
	 */
	public void setVelocityDefault(int i) {
		if (i % 2 == 0) {
			if (i % 4 == 0) {
				newBalloon.setWidth(-2);
				newBalloon.setHeight(-9);
			} else {
				newBalloon.setWidth(2);
				newBalloon.setHeight(-8);
			}
		} else if (i % 3 == 0) {
			newBalloon.setHeight(-7);
		} else {
			newBalloon.setWidth(0);
			newBalloon.setHeight(-6);
		}
	}

	/**
	 * Same steps as spawnGreenBalloons, using the pink frames and photo balloons.
	 */
	public void spawnPinkBalloons() {
		sprites.clear();
		for (int i = 0; i < balloonCount; i++) {
			newBalloon = new ImageSlot();
			if (balloonSize == 0) {
				newBalloon.setBitmap(pinkLargeBalloon);
				newBalloon.setThumbnail(photoBalloonPinkLarge);
			} else if (balloonSize == 1) {
				newBalloon.setBitmap(pinkMediumBalloon);
				newBalloon.setThumbnail(photoBalloonPinkMedium);
			} else if (balloonSize == 2) {
				newBalloon.setBitmap(pinkSmallBalloon);
				newBalloon.setThumbnail(photoBalloonPinkSmall);
			} else if (balloonSize == 3) {
				int mixSize = rand.nextInt(3);
				if (mixSize == 0) {
					newBalloon.setBitmap(pinkLargeBalloon);
					newBalloon.setThumbnail(photoBalloonPinkLarge);
				}
				if (mixSize == 1) {
					newBalloon.setBitmap(pinkMediumBalloon);
					newBalloon.setThumbnail(photoBalloonPinkMedium);
				}
				if (mixSize == 2) {
					newBalloon.setBitmap(pinkSmallBalloon);
					newBalloon.setThumbnail(photoBalloonPinkSmall);
				}
			}

			if (balloonSpeed == 0) {
				setVelocityDefault(i);
			} else if (balloonSpeed == 1) {
				setVelocityAlt(i);
			} else if (balloonSpeed == 2) {
				setVelocityRandom(i);
			}
			if (i % 2 == 0) {
				if (i % 4 == 0) {
					newBalloon.setX(rand.nextInt(screenWidth));
					newBalloon
							.setY(screenHeight
									+ rand.nextInt((screenHeight + 300)
											- screenHeight));
				} else {
					newBalloon.setX(rand.nextInt(screenWidth));
					newBalloon
							.setY(screenHeight
									+ rand.nextInt((screenHeight + 300)
											- screenHeight));
				}
			} else if (i % 3 == 0) {
				newBalloon.setX(rand.nextInt(screenWidth));
				newBalloon.setY(screenHeight
						+ rand.nextInt((screenHeight + 300) - screenHeight));
			} else {
				newBalloon.setX(rand.nextInt(screenWidth));
				newBalloon.setY(screenHeight
						+ rand.nextInt((screenHeight + 300) - screenHeight));
			}
			sprites.add(newBalloon);
		}
	}

	/**
	 * Like the single-colour spawns, but each balloon draws one of five colours at random. For
	 * size 3 it also draws a random size, giving 15 possible frames. Placement happens only when
	 * both screen sizes are non-zero, so a call before onSurfaceChanged skips placement instead of
	 * passing a zero bound to nextInt.
	 */
	public void spawnMixedBalloons() {
		sprites.clear();
		for (int i = 0; i < balloonCount; i++) {
			newBalloon = new ImageSlot();
			if (balloonSize == 0) {
				int mixBalloons = rand.nextInt(5);
				if (mixBalloons == 0) {
					newBalloon.setBitmap(greenLargeBalloon);
					newBalloon.setThumbnail(photoBalloonGreenLarge);
				} else if (mixBalloons == 1) {
					newBalloon.setBitmap(yellowLargeBalloon);
					newBalloon.setThumbnail(photoBalloonYellowLarge);
				} else if (mixBalloons == 2) {
					newBalloon.setBitmap(orangeLargeBalloon);
					newBalloon.setThumbnail(photoBalloonOrangeLarge);
				} else if (mixBalloons == 3) {
					newBalloon.setBitmap(pinkLargeBalloon);
					newBalloon.setThumbnail(photoBalloonPinkLarge);
				} else if (mixBalloons == 4) {
					newBalloon.setBitmap(violetLargeBalloon);
					newBalloon.setThumbnail(photoBalloonVioletLarge);
				}
			}
			if (balloonSize == 1) {
				int mixBalloons = rand.nextInt(5);
				if (mixBalloons == 0) {
					newBalloon.setBitmap(greenMediumBalloon);
					newBalloon.setThumbnail(photoBalloonGreenMedium);
				} else if (mixBalloons == 1) {
					newBalloon.setBitmap(yellowMediumBalloon);
					newBalloon.setThumbnail(photoBalloonYellowMedium);
				} else if (mixBalloons == 2) {
					newBalloon.setBitmap(orangeMediumBalloon);
					newBalloon.setThumbnail(photoBalloonOrangeMedium);
				} else if (mixBalloons == 3) {
					newBalloon.setBitmap(pinkMediumBalloon);
					newBalloon.setThumbnail(photoBalloonPinkMedium);
				} else if (mixBalloons == 4) {
					newBalloon.setBitmap(violetMediumBalloon);
					newBalloon.setThumbnail(photoBalloonVioletMedium);
				}
			}
			if (balloonSize == 2) {
				int mixBalloons = rand.nextInt(5);
				if (mixBalloons == 0) {
					newBalloon.setBitmap(greenSmallBalloon);
					newBalloon.setThumbnail(photoBalloonGreenSmall);
				} else if (mixBalloons == 1) {
					newBalloon.setBitmap(yellowSmallBalloon);
					newBalloon.setThumbnail(photoBalloonYellowSmall);
				} else if (mixBalloons == 2) {
					newBalloon.setBitmap(orangeSmallBalloon);
					newBalloon.setThumbnail(photoBalloonOrangeSmall);
				} else if (mixBalloons == 3) {
					newBalloon.setBitmap(pinkSmallBalloon);
					newBalloon.setThumbnail(photoBalloonPinkSmall);
				} else if (mixBalloons == 4) {
					newBalloon.setBitmap(violetSmallBalloon);
					newBalloon.setThumbnail(photoBalloonVioletSmall);
				}
			}
			if (balloonSize == 3) {
				int mixBalloons = rand.nextInt(5);
				// Both random numbers are drawn for every balloon in this branch. The colour picks
				// the block and the size picks the bitmap within it.
				int mixSize = rand.nextInt(3);
				if (mixBalloons == 0) {
					if (mixSize == 0) {
						newBalloon.setBitmap(greenLargeBalloon);
						newBalloon.setThumbnail(photoBalloonGreenLarge);
					}
					if (mixSize == 1) {
						newBalloon.setBitmap(greenMediumBalloon);
						newBalloon.setThumbnail(photoBalloonGreenMedium);
					}
					if (mixSize == 2) {
						newBalloon.setBitmap(greenSmallBalloon);
						newBalloon.setThumbnail(photoBalloonGreenSmall);
					}
				} else if (mixBalloons == 1) {
					if (mixSize == 0) {
						newBalloon.setBitmap(yellowLargeBalloon);
						newBalloon.setThumbnail(photoBalloonYellowLarge);
					}
					if (mixSize == 1) {
						newBalloon.setBitmap(yellowMediumBalloon);
						newBalloon.setThumbnail(photoBalloonYellowMedium);
					}
					if (mixSize == 2) {
						newBalloon.setBitmap(yellowSmallBalloon);
						newBalloon.setThumbnail(photoBalloonYellowSmall);
					}
				} else if (mixBalloons == 2) {
					if (mixSize == 0) {
						newBalloon.setBitmap(orangeLargeBalloon);
						newBalloon.setThumbnail(photoBalloonOrangeLarge);
					}
					if (mixSize == 1) {
						newBalloon.setBitmap(orangeMediumBalloon);
						newBalloon.setThumbnail(photoBalloonOrangeMedium);
					}
					if (mixSize == 2) {
						newBalloon.setBitmap(orangeSmallBalloon);
						newBalloon.setThumbnail(photoBalloonOrangeSmall);
					}
				} else if (mixBalloons == 3) {
					if (mixSize == 0) {
						newBalloon.setBitmap(pinkLargeBalloon);
						newBalloon.setThumbnail(photoBalloonPinkLarge);
					}
					if (mixSize == 1) {
						newBalloon.setBitmap(pinkMediumBalloon);
						newBalloon.setThumbnail(photoBalloonPinkMedium);
					}
					if (mixSize == 2) {
						newBalloon.setBitmap(pinkSmallBalloon);
						newBalloon.setThumbnail(photoBalloonPinkSmall);
					}
				} else if (mixBalloons == 4) {
					if (mixSize == 0) {
						newBalloon.setBitmap(violetLargeBalloon);
						newBalloon.setThumbnail(photoBalloonVioletLarge);
					}
					if (mixSize == 1) {
						newBalloon.setBitmap(violetMediumBalloon);
						newBalloon.setThumbnail(photoBalloonVioletMedium);
					}
					if (mixSize == 2) {
						newBalloon.setBitmap(violetSmallBalloon);
						newBalloon.setThumbnail(photoBalloonVioletSmall);
					}
				}
			}
			if (balloonSpeed == 0) {
				setVelocityDefault(i);
			} else if (balloonSpeed == 1) {
				setVelocityAlt(i);
			} else if (balloonSpeed == 2) {
				setVelocityRandom(i);
			}
			// Without a surface size the balloon is still added, but its position is not set here.
			if (screenWidth != 0 && screenHeight != 0) {
				if (i % 2 == 0) {
					if (i % 4 == 0) {
						newBalloon.setX(rand.nextInt(screenWidth));
						newBalloon
								.setY(screenHeight
										+ rand.nextInt((screenHeight + 300)
												- screenHeight));
					} else {
						newBalloon.setX(rand.nextInt(screenWidth));
						newBalloon
								.setY(screenHeight
										+ rand.nextInt((screenHeight + 300)
												- screenHeight));
					}
				} else if (i % 3 == 0) {
					newBalloon.setX(rand.nextInt(screenWidth));
					newBalloon
							.setY(screenHeight
									+ rand.nextInt((screenHeight + 300)
											- screenHeight));
				} else {
					newBalloon.setX(rand.nextInt(screenWidth));
					newBalloon
							.setY(screenHeight
									+ rand.nextInt((screenHeight + 300)
											- screenHeight));
				}
			}
			sprites.add(newBalloon);
		}
	}

	/**
	 * Same steps as spawnGreenBalloons, using the violet frames and photo balloons.
	 */
	public void spawnVioletBalloons() {
		sprites.clear();
		for (int i = 0; i < balloonCount; i++) {
			newBalloon = new ImageSlot();
			if (balloonSize == 0) {
				newBalloon.setBitmap(violetLargeBalloon);
				newBalloon.setThumbnail(photoBalloonVioletLarge);
			} else if (balloonSize == 1) {
				newBalloon.setBitmap(violetMediumBalloon);
				newBalloon.setThumbnail(photoBalloonVioletMedium);
			} else if (balloonSize == 2) {
				newBalloon.setBitmap(violetSmallBalloon);
				newBalloon.setThumbnail(photoBalloonVioletSmall);
			} else if (balloonSize == 3) {
				int mixSize = rand.nextInt(3);
				if (mixSize == 0) {
					newBalloon.setBitmap(violetLargeBalloon);
					newBalloon.setThumbnail(photoBalloonVioletLarge);
				}
				if (mixSize == 1) {
					newBalloon.setBitmap(violetMediumBalloon);
					newBalloon.setThumbnail(photoBalloonVioletMedium);
				}
				if (mixSize == 2) {
					newBalloon.setBitmap(violetSmallBalloon);
					newBalloon.setThumbnail(photoBalloonVioletSmall);
				}
			}
			if (balloonSpeed == 0) {
				setVelocityDefault(i);
			} else if (balloonSpeed == 1) {
				setVelocityAlt(i);
			} else if (balloonSpeed == 2) {
				setVelocityRandom(i);
			}
			if (i % 2 == 0) {
				if (i % 4 == 0) {
					newBalloon.setX(rand.nextInt(screenWidth));
					newBalloon
							.setY(screenHeight
									+ rand.nextInt((screenHeight + 300)
											- screenHeight));
				} else {
					newBalloon.setX(rand.nextInt(screenWidth));
					newBalloon
							.setY(screenHeight
									+ rand.nextInt((screenHeight + 300)
											- screenHeight));
				}
			} else if (i % 3 == 0) {
				newBalloon.setX(rand.nextInt(screenWidth));
				newBalloon.setY(screenHeight
						+ rand.nextInt((screenHeight + 300) - screenHeight));
			} else {
				newBalloon.setX(rand.nextInt(screenWidth));
				newBalloon.setY(screenHeight
						+ rand.nextInt((screenHeight + 300) - screenHeight));
			}
			sprites.add(newBalloon);
		}
	}

	/**
	 * Same steps as spawnGreenBalloons, using the yellow frames and photo balloons.
	 */
	public void spawnYellowBalloons() {
		sprites.clear();
		for (int i = 0; i < balloonCount; i++) {
			newBalloon = new ImageSlot();
			if (balloonSize == 0) {
				newBalloon.setBitmap(yellowLargeBalloon);
				newBalloon.setThumbnail(photoBalloonYellowLarge);
			} else if (balloonSize == 1) {
				newBalloon.setBitmap(yellowMediumBalloon);
				newBalloon.setThumbnail(photoBalloonYellowMedium);
			} else if (balloonSize == 2) {
				newBalloon.setBitmap(yellowSmallBalloon);
				newBalloon.setThumbnail(photoBalloonYellowSmall);
			} else if (balloonSize == 3) {
				int mixSize = rand.nextInt(3);
				if (mixSize == 0) {
					newBalloon.setBitmap(yellowLargeBalloon);
					newBalloon.setThumbnail(photoBalloonYellowLarge);
				}
				if (mixSize == 1) {
					newBalloon.setBitmap(yellowMediumBalloon);
					newBalloon.setThumbnail(photoBalloonYellowMedium);
				}
				if (mixSize == 2) {
					newBalloon.setBitmap(yellowSmallBalloon);
					newBalloon.setThumbnail(photoBalloonYellowSmall);
				}
			}
			if (balloonSpeed == 0) {
				setVelocityDefault(i);
			} else if (balloonSpeed == 1) {
				setVelocityAlt(i);
			} else if (balloonSpeed == 2) {
				setVelocityRandom(i);
			}
			if (i % 2 == 0) {
				if (i % 4 == 0) {
					newBalloon.setX(rand.nextInt(screenWidth));
					newBalloon
							.setY(screenHeight
									+ rand.nextInt((screenHeight + 300)
											- screenHeight));
				} else {
					newBalloon.setX(rand.nextInt(screenWidth));
					newBalloon
							.setY(screenHeight
									+ rand.nextInt((screenHeight + 300)
											- screenHeight));
				}
			} else if (i % 3 == 0) {
				newBalloon.setX(rand.nextInt(screenWidth));
				newBalloon.setY(screenHeight
						+ rand.nextInt((screenHeight + 300) - screenHeight));
			} else {
				newBalloon.setX(rand.nextInt(screenWidth));
				newBalloon.setY(screenHeight
						+ rand.nextInt((screenHeight + 300) - screenHeight));
			}
			sprites.add(newBalloon);
		}
	}

	/**
	 * Swings the balloons' rotation angle back and forth
	 */
	public void swingAngle() {
		// Steps angle by one degree per frame. From 0 it climbs to 5, flips, falls to -5 and flips
		// again. A full swing takes 20 frames, about 0.6 s at the 30 ms frame delay.
		if (angle < 10 && angleIncreasing) {
			angle++;
			if (angle == 5) {
				angleIncreasing = false;
			}
		} else {
			angle--;
			if (angle == -5 && !angleIncreasing) {
				angleIncreasing = true;
			}
		}
	}

	/**
	 * Loads the balloon frames and masks, and cuts the photo into balloon
	 * shapes
	 */
	public void loadPhotoBalloons() {
		// Decodes and scales the fifteen frames, then the fifteen masks, then builds the fifteen
		// photo balloons. Each frame is 5 pixels larger than its mask on both axes (125x155
		// against 120x150), which leaves a border around the photo. photo must be non-null before
		// this runs.
		greenLargeBalloon = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.greenballonbig);
		greenLargeBalloon = Bitmap.createScaledBitmap(greenLargeBalloon, 125, 155, true);
		greenMediumBalloon = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.greenballonmedium);
		greenMediumBalloon = Bitmap.createScaledBitmap(greenMediumBalloon, 95, 125, true);
		greenSmallBalloon = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.greenballonsmall);
		greenSmallBalloon = Bitmap.createScaledBitmap(greenSmallBalloon, 75, 95, true);
		orangeLargeBalloon = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.orngballoonbig);
		orangeLargeBalloon = Bitmap.createScaledBitmap(orangeLargeBalloon, 125, 155, true);
		orangeMediumBalloon = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.orngballoonmed);
		orangeMediumBalloon = Bitmap.createScaledBitmap(orangeMediumBalloon, 95, 125, true);
		orangeSmallBalloon = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.orngballoonsmall);
		orangeSmallBalloon = Bitmap.createScaledBitmap(orangeSmallBalloon, 75, 95, true);
		pinkLargeBalloon = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.p_balloonbig);
		pinkLargeBalloon = Bitmap.createScaledBitmap(pinkLargeBalloon, 125, 155, true);
		pinkMediumBalloon = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.p_balloonmed);
		pinkMediumBalloon = Bitmap.createScaledBitmap(pinkMediumBalloon, 95, 125, true);
		pinkSmallBalloon = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.p_balloonsmall);
		pinkSmallBalloon = Bitmap.createScaledBitmap(pinkSmallBalloon, 75, 95, true);
		yellowLargeBalloon = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.ballonyellowbig);
		yellowLargeBalloon = Bitmap.createScaledBitmap(yellowLargeBalloon, 125, 155, true);
		yellowMediumBalloon = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.ballonyellowmed);
		yellowMediumBalloon = Bitmap.createScaledBitmap(yellowMediumBalloon, 95, 125, true);
		yellowSmallBalloon = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.ballonyellowsmall);
		yellowSmallBalloon = Bitmap.createScaledBitmap(yellowSmallBalloon, 75, 95, true);
		violetLargeBalloon = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.v_balloonbig);
		violetLargeBalloon = Bitmap.createScaledBitmap(violetLargeBalloon, 125, 155, true);
		violetMediumBalloon = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.v_balloonmed);
		violetMediumBalloon = Bitmap.createScaledBitmap(violetMediumBalloon, 95, 125, true);
		violetSmallBalloon = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.v_balloonsmall);
		violetSmallBalloon = Bitmap.createScaledBitmap(violetSmallBalloon, 75, 95, true);
		greenLargeMask = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.green120x150);
		greenLargeMask = Bitmap.createScaledBitmap(greenLargeMask, 120, 150, true);

		greenMediumMask = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.green90x120);
		greenMediumMask = Bitmap.createScaledBitmap(greenMediumMask, 90, 120, true);
		greenSmallMask = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.green70x90);
		greenSmallMask = Bitmap.createScaledBitmap(greenSmallMask, 70, 90, true);

		orangeLargeMask = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.orange150x120);
		// Resource names give dimensions in either order, but every large mask is scaled to 120
		// wide by 150 tall.
		orangeLargeMask = Bitmap.createScaledBitmap(orangeLargeMask, 120, 150, true);
		orangeMediumMask = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.orange90x120);
		orangeMediumMask = Bitmap.createScaledBitmap(orangeMediumMask, 90, 120, true);

		orangeSmallMask = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.orange70x90);
		orangeSmallMask = Bitmap.createScaledBitmap(orangeSmallMask, 70, 90, true);

		pinkLargeMask = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.pink150x120);
		pinkLargeMask = Bitmap.createScaledBitmap(pinkLargeMask, 120, 150, true);
		pinkMediumMask = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.pink90x120);
		pinkMediumMask = Bitmap.createScaledBitmap(pinkMediumMask, 90, 120, true);
		pinkSmallMask = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.pink70x90);
		pinkSmallMask = Bitmap.createScaledBitmap(pinkSmallMask, 70, 90, true);

		yellowLargeMask = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.yellow120x150);
		yellowLargeMask = Bitmap.createScaledBitmap(yellowLargeMask, 120, 150, true);
		yellowMediumMask = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.yellow90x120);
		yellowMediumMask = Bitmap.createScaledBitmap(yellowMediumMask, 90, 120, true);
		yellowSmallMask = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.yellow70x90);
		yellowSmallMask = Bitmap.createScaledBitmap(yellowSmallMask, 70, 90, true);
		violetLargeMask = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.voilet120x150);
		violetLargeMask = Bitmap
				.createScaledBitmap(violetLargeMask, 120, 150, true);
		violetMediumMask = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.voilet90x120);
		violetMediumMask = Bitmap.createScaledBitmap(violetMediumMask, 90, 120,
				true);

		violetSmallMask = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.voilet70x90);
		violetSmallMask = Bitmap.createScaledBitmap(violetSmallMask, 70, 90,
				true);

		// The masks must be loaded before these calls, because tint takes its output size from the
		// mask.
		photoBalloonGreenLarge = tint(photo, greenLargeMask);
		photoBalloonGreenMedium = tint(photo, greenMediumMask);
		photoBalloonGreenSmall = tint(photo, greenSmallMask);

		photoBalloonOrangeLarge = tint(photo, orangeLargeMask);
		photoBalloonOrangeMedium = tint(photo, orangeMediumMask);
		photoBalloonOrangeSmall = tint(photo, orangeSmallMask);

		photoBalloonPinkLarge = tint(photo, pinkLargeMask);
		photoBalloonPinkMedium = tint(photo, pinkMediumMask);
		photoBalloonPinkSmall = tint(photo, pinkSmallMask);

		photoBalloonYellowLarge = tint(photo, yellowLargeMask);
		photoBalloonYellowMedium = tint(photo, yellowMediumMask);
		photoBalloonYellowSmall = tint(photo, yellowSmallMask);

		photoBalloonVioletLarge = tint(photo, violetLargeMask);
		photoBalloonVioletMedium = tint(photo, violetMediumMask);
		photoBalloonVioletSmall = tint(photo, violetSmallMask);
	}

	/**
	 * Loads the balloon bitmaps from resources folder to local bitmap members
	 */
	public void loadDefaultBalloons() {
		// Loading Green Balloons
		greenLargeBalloon = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.green120x150);
		// Without the photo option, the mask images serve directly as frames at the mask sizes.
		// The photo balloon fields keep whatever loadPhotoBalloons last built.
		greenLargeBalloon = Bitmap.createScaledBitmap(greenLargeBalloon, 120, 150, true);
		greenMediumBalloon = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.green90x120);
		greenMediumBalloon = Bitmap.createScaledBitmap(greenMediumBalloon, 90, 120, true);
		greenSmallBalloon = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.green70x90);
		greenSmallBalloon = Bitmap.createScaledBitmap(greenSmallBalloon, 70, 90, true);

		// Loading Orange Balloons
		orangeLargeBalloon = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.orange150x120);
		orangeLargeBalloon = Bitmap.createScaledBitmap(orangeLargeBalloon, 120, 150, true);
		orangeMediumBalloon = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.orange90x120);
		orangeMediumBalloon = Bitmap.createScaledBitmap(orangeMediumBalloon, 90, 120, true);
		orangeSmallBalloon = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.orange70x90);
		orangeSmallBalloon = Bitmap.createScaledBitmap(orangeSmallBalloon, 70, 90, true);

		// Loading Pink Balloons
		pinkLargeBalloon = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.pink150x120);
		pinkLargeBalloon = Bitmap.createScaledBitmap(pinkLargeBalloon, 120, 150, true);
		pinkMediumBalloon = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.pink90x120);
		pinkMediumBalloon = Bitmap.createScaledBitmap(pinkMediumBalloon, 90, 120, true);
		pinkSmallBalloon = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.pink70x90);
		pinkSmallBalloon = Bitmap.createScaledBitmap(pinkSmallBalloon, 70, 90, true);

		// Loading Yellow Balloons
		yellowLargeBalloon = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.yellow120x150);
		yellowLargeBalloon = Bitmap.createScaledBitmap(yellowLargeBalloon, 120, 150, true);
		yellowMediumBalloon = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.yellow90x120);
		yellowMediumBalloon = Bitmap.createScaledBitmap(yellowMediumBalloon, 90, 120, true);
		yellowSmallBalloon = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.yellow70x90);
		yellowSmallBalloon = Bitmap.createScaledBitmap(yellowSmallBalloon, 70, 90, true);

		// Loading Violet/Purple Balloons
		violetLargeBalloon = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.voilet120x150);
		violetLargeBalloon = Bitmap.createScaledBitmap(violetLargeBalloon, 120, 150, true);
		violetMediumBalloon = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.voilet90x120);
		violetMediumBalloon = Bitmap.createScaledBitmap(violetMediumBalloon, 90, 120, true);
		violetSmallBalloon = BitmapFactory.decodeResource(wallpaper.getResources(),
				R.drawable.voilet70x90);
		violetSmallBalloon = Bitmap.createScaledBitmap(violetSmallBalloon, 70, 90, true);

	}

	/**
	 * Reloads all preferences and initializes the balloons
	 */
	public void reloadPreferences() {
		// Rebuilds everything from the preferences: photo source, background, frame set, count,
		// speed, size and colour set. It then respawns all sprites, so balloons restart below the
		// screen.
		sprites.clear();
		selectedItem = prefs.getString("selected item", "camera");
		if (selectedItem.equals("camera") || selectedItem.equals("galery")) {
			if (SharedImages.lastCroppedBitmap == null) {
				SharedImages.lastCroppedBitmap = defaultPhoto;
			}
			photo = SharedImages.lastCroppedBitmap;
		}
		background = BitmapFactory.decodeResource(wallpaper.getResources(),
				backgroundImages[prefs.getInt("Backgroundvalue", 0)]);
		photoAdd = prefs.getBoolean("photoadd", false);
		// The photo path falls back to the bundled image when no photo is set, so tint never gets
		// a missing source here.
		if (photoAdd) {
			if (photo == null)
				photo = defaultPhoto;
			loadPhotoBalloons();
		}
		if (!photoAdd) {
			loadDefaultBalloons();
		}
		balloonQty = prefs.getInt("Ballonqty", 1);
		balloonSpeed = prefs.getInt("Ballonspeed", 1);
		balloonSize = prefs.getInt("Ballonsize", 1);
		// Ballonqty maps inversely to count: 0 gives 20, 1 gives 15, 2 gives 10. Any other value
		// keeps the previous balloonCount.
		if (balloonQty == 0) {
			balloonCount = 20;
		}
		if (balloonQty == 1) {
			balloonCount = 15;
		}
		if (balloonQty == 2) {
			balloonCount = 10;
		}
		// Ballonvalue picks the colour set: 0 mixed, 1 yellow, 2 green, 3 violet, 4 orange, 5
		// pink. Any other value leaves sprites empty after the clear at the top.
		balloonValue = prefs.getInt("Ballonvalue", 0);
		if (balloonValue == 0) {
			spawnMixedBalloons();
		} else if (balloonValue == 1) {
			spawnYellowBalloons();
		} else if (balloonValue == 2) {
			spawnGreenBalloons();
		} else if (balloonValue == 3) {
			spawnVioletBalloons();
		} else if (balloonValue == 4) {
			spawnOrangeBalloons();
		} else if (balloonValue == 5) {
			spawnPinkBalloons();
		}

	}

	/**
	 * Creates a particle with a random velocity; with bursting turned off the
	 * touched balloon drifts along it
	 */
	public void createMissParticle() {
		// Builds only a velocity and does not add the particle to the list. drawFrame adds its
		// width and height to the touched balloon each frame while balloonFalling. Direction 0
		// gives x from 2 to 5 and y from 5 to 8; for example, nextInt results 1 and 2 give (3, 7).
		particle = new ImageSlot();
		alpha = 200;
		// Every value set below is non-negative, so the drift pushes the balloon right and down
		// against its upward velocity.
		int randomDirect = rand.nextInt(5);
		if (randomDirect == 0) {
			particle.setWidth(rand.nextInt(4) + 2);
			particle.setHeight(rand.nextInt(4) + 5);
		} else if (randomDirect == 1) {
			particle.setWidth((rand.nextInt(4) * -1) + 4);
			particle.setHeight(rand.nextInt(4) + 6);
		} else if (randomDirect == 2) {
			particle.setWidth(rand.nextInt(4) + 5);
			particle.setHeight((rand.nextInt(4) * -1) + 4);
		} else if (randomDirect == 3) {
			particle.setWidth((rand.nextInt(4) * -1) + 3);
			particle.setHeight((rand.nextInt(4) * -1) + 7);
		}
		particle.setRotation(alpha);
	}

	@Override
	public void onCreate(SurfaceHolder surfaceHolder) {
		// Re-reads the background and balloon settings. Sprites are not spawned here; that happens
		// in reloadPreferences, which onVisibilityChanged calls.
		super.onCreate(surfaceHolder);

		// Load current preferences
		background = BitmapFactory.decodeResource(wallpaper.getResources(),
				backgroundImages[prefs.getInt("Backgroundvalue", 0)]);
		balloonValue = prefs.getInt("Ballonvalue", 0);
		balloonQty = prefs.getInt("Ballonqty", 1);
		balloonSpeed = prefs.getInt("Ballonspeed", 1);
		balloonSize = prefs.getInt("Ballonsize", 1);
	}

	@Override
	public void onOffsetsChanged(float xOffset, float yOffset,
			float xOffsetStep, float yOffsetStep, int xPixelOffset,
			int yPixelOffset) {
		// Redraws at once when the home screen scrolls. The offsets are not used for drawing.
		// drawFrame cancels and re-posts frameRunnable, so this does not start a second frame
		// loop.
		drawFrame();
	}

	/**
	 * Stores the surface size and reloads the balloon preferences
	 */
	@Override
	public void onSurfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		super.onSurfaceChanged(holder, format, width, height);
		// Stores the size used for background scaling, spawn placement and recycling. The count is
		// recomputed here, but sprites are not respawned until reloadPreferences runs.
		this.screenWidth = width;
		this.screenHeight = height;
		balloonQty = prefs.getInt("Ballonqty", 1);
		balloonSpeed = prefs.getInt("Ballonspeed", 1);
		balloonSize = prefs.getInt("Ballonsize", 1);
		if (balloonQty == 0) {
			balloonCount = 20;
		}
		if (balloonQty == 1) {
			balloonCount = 15;
		}
		if (balloonQty == 2) {
			balloonCount = 10;
		}
	}

	@Override
	public void onSurfaceCreated(SurfaceHolder holder) {
		super.onSurfaceCreated(holder);
	}

	@Override
	public void onSurfaceDestroyed(SurfaceHolder holder) {
		super.onSurfaceDestroyed(holder);
		// Clearing running stops drawFrame from re-posting, removeCallbacks drops any queued
		// frame, and clearing sprites leaves touches nothing to hit.
		running = false;
		mainHandler.removeCallbacks(frameRunnable);
		sprites.clear();
	}

	/**
	 * on touch event
	 */
	@Override
	public void onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		touchX = (int) event.getX();
		touchY = (int) event.getY();
		// Only ACTION_DOWN hit-tests. The hit box is the unrotated frame rectangle with strict
		// bounds, so a touch exactly on an edge misses.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The loop continues after a hit. With overlapping balloons, every balloon under the
			// finger reacts, and touchIndex ends at the last hit in list order.
			for (int i = 0; i < sprites.size(); i++) {
				if (touchX > sprites.get(i).getX()
						&& touchX < sprites.get(i).getX()
								+ sprites.get(i).getBitmap().getWidth()
						&& touchY > sprites.get(i).getY()
						&& touchY < sprites.get(i).getY()
								+ sprites.get(i).getBitmap().getHeight()) {
					touchActive = true;
					touchIndex = i;
					balloonFalling = true;

					Boolean particleChkBox = prefs.getBoolean("Checkboxvalue",
							true);
					if (particleChkBox == true) {
						Boolean soundChkBox = prefs.getBoolean("brstsndchkbox",
								true);
						if (soundChkBox) {
							// A new MediaPlayer is created for each pop. The completion listener
							// is attached after start and is given this engine.
							this.mp = MediaPlayer.create(wallpaper
									.getApplicationContext(),
									R.raw.balloon_pop_sound);
							this.mp.start();
							this.mp.setOnCompletionListener(new ReleasePlayerCompletionListener(
									this));
						}
						// The frame bitmap is passed so the burst uses its colour. popBalloon also
						// moves this sprite back to the bottom edge.
						popBalloon(sprites.get(i).getBitmap());
					} else {
						// With bursting off there is no sound and no reset; the touched balloon
						// drifts along the new particle's velocity instead.
						createMissParticle();
					}
				}
			}
		}
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
		// Becoming visible queues frameRunnable to start the loop. Hiding cancels it, and running
		// = false stops re-posting. reloadPreferences runs on every change, so settings changed
		// while hidden take effect when shown, and balloons respawn below the screen.
		this.running = visible;
		if (visible) {
			mainHandler.post(frameRunnable);
		} else {
			mainHandler.removeCallbacks(frameRunnable);
		}
		reloadPreferences();
	}
}
