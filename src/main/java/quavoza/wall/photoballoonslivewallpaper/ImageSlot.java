/*
 * Stores one image's integer position and size, a rotation value, a full bitmap and a thumbnail
 * bitmap. All are read and written through plain getters and setters, with no checks.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.graphics.Bitmap;

/*
 * Model Class for Images.
 */
public class ImageSlot {

	/**
	 * Integer pixel values, unlike Balloon2, which keeps floats.
	 */
	int x;
	int y;
	int width;
	int height;
	Bitmap bitmap;
	Bitmap thumbnail;
	/**
	 * Stored as given; this class neither checks its range nor applies it to either bitmap.
	 */
	int rotation;

	public int getRotation() {
		return rotation;
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setThumbnail(Bitmap thumbnail) {
		this.thumbnail = thumbnail;
	}

	public Bitmap getThumbnail() {
		return thumbnail;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getX() {
		return x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getY() {
		return y;
	}

	public int getHeight() {
		return height;
	}

}
