/*
 * Draws and animates rising balloons. The constructor decodes the balloon drawables, fills the
 * activity's balloons list with 25 balloons of random size, place and speed, and starts
 * BalloonsAnimationTask on its Handler. Each tick moves the balloons and invalidates the view, and
 * onDraw then paints each one at its current position. The balloon list, random source and screen
 * size are fields of the activity, shared with the task.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;

public class BalloonsView extends View {

	/**
	 * Bound to the constructing thread's looper; the animation task reposts itself here.
	 */
	Handler handler = new Handler();
	Runnable animationTask = null;
	Paint p = new Paint();
	final BalloonsMainActivity activity;

	final BalloonsMainActivity mainActivity;

	public BalloonsView(BalloonsMainActivity activity,
			BalloonsMainActivity mainActivity, Context context) {
		super(context);
		this.activity = activity;
		this.mainActivity = mainActivity;

		animationTask = new BalloonsAnimationTask(this);
		// The first tick runs only when this thread's looper handles the post, which is after the
		// constructor has filled the list.
		handler.postDelayed(animationTask, 0);

		balloonBitmaps[0] = BitmapFactory.decodeResource(getResources(),
				R.drawable.balloon1);
		balloonBitmaps[1] = BitmapFactory.decodeResource(getResources(),
				R.drawable.balloon2);
		balloonBitmaps[2] = BitmapFactory.decodeResource(getResources(),
				R.drawable.balloon3);
		balloonBitmaps[3] = BitmapFactory.decodeResource(getResources(),
				R.drawable.balloon4);
		balloonBitmaps[4] = BitmapFactory.decodeResource(getResources(),
				R.drawable.balloon5);
		balloonBitmaps[5] = BitmapFactory.decodeResource(getResources(),
				R.drawable.balloon6);
		// Five passes over bitmap indices 0 to 4 give 25 balloons, five of each of the first five
		// drawables.
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 5; j++) {
				Balloon2 b = new Balloon2();
				// The side length is drawn from 0 to 199 pixels. Values below 10 become 20 (for
				// example, 7 becomes 20); values from 10 to 199 stay as drawn.
				int w = mainActivity.random.nextInt(200);
				if (w < 10) {
					w = 20;
				}
				if (mainActivity.bitmap != null) {
					mainActivity.bitmap.recycle();
					mainActivity.bitmap = null;
				}
				// Each balloon gets its own square scaled copy. The field is cleared right after
				// it is handed over, so the next pass does not recycle the bitmap this balloon now
				// holds.
				mainActivity.bitmap = Bitmap.createScaledBitmap(balloonBitmaps[j],
						w, w, false);
				b.setBitmap(mainActivity.bitmap);
				b.setX(mainActivity.random.nextFloat() * mainActivity.screenWidth);
				b.setY(mainActivity.random.nextFloat() * mainActivity.screenHeight);
				// The speed ranges from 0 up to just below 5 pixels per tick, so a balloon can
				// barely move.
				b.setSpeed(mainActivity.random.nextFloat() * 5);
				mainActivity.balloons.add(b);
				mainActivity.bitmap = null;
			}
		}

	}

	@Override
	protected void onDraw(Canvas c) {
		super.onDraw(c);
		for (int i = 0; i < mainActivity.balloons.size(); i++) {
			Balloon2 b = mainActivity.balloons.get(i);
			c.drawBitmap(b.getBitmap(), b.getX(), b.getY(), p);
		}
	}

	/**
	 * Although declared last, this array is created during field initialization, which runs before
	 * the constructor body fills it.
	 */
	Bitmap[] balloonBitmaps = new Bitmap[6];
}
