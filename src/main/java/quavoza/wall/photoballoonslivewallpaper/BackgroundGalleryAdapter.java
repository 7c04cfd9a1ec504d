/*
 * Supplies a Gallery with one thumbnail per background drawable. Items and ids are simply the
 * position, so position N always stands for the Nth entry of backgroundResources.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public class BackgroundGalleryAdapter extends BaseAdapter {

	Context context;
	/**
	 * The order matters, because a gallery position indexes this array: position 0 shows bac1,
	 * position 7 shows bac8.
	 */
	public int[] backgroundResources = { R.drawable.bac1, R.drawable.bac2,
			R.drawable.bac3, R.drawable.bac4, R.drawable.bac5, R.drawable.bac6,
			R.drawable.bac7, R.drawable.bac8 };

	public BackgroundGalleryAdapter(Galleryview galleryview) {
		context = galleryview;

	}

	public int getCount() {

		return backgroundResources.length;
	}

	@Override
	public Object getItem(int position) {

		return position;

	}

	public long getItemId(int position) {

		return position;

	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new ImageView is built on every call, ignoring convertView. Each cell is 200 by 200
		// pixels, and FIT_XY stretches the drawable whatever its aspect ratio.
		ImageView imageView = new ImageView(context);

		imageView.setImageResource(backgroundResources[position]);

		imageView.setLayoutParams(new Gallery.LayoutParams(200, 200));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);

		return imageView;
	}

}
