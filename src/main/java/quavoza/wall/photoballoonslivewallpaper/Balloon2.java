/*
 * Holds one balloon's float position, vertical speed and bitmap. The animation task lowers y by
 * speed on each tick, and the view draws the bitmap with its top-left corner at (x, y).
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.graphics.Bitmap;

/*
 * Model Class for balloons.
 */
public class Balloon2 {

	float x;
	float y;
	float speed;
	Bitmap bitmap;

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public float getSpeed() {
		return speed;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getX() {
		return x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getY() {
		return y;
	}
}
