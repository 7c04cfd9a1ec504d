/*
 * Stops and frees a MediaPlayer when its playback ends, so the next play needs a new player.
 */
package quavoza.wall.photoballoonslivewallpaper;

import android.media.MediaPlayer;

class ReleasePlayerCompletionListener implements MediaPlayer.OnCompletionListener {
	final BalloonEngine owner;

	ReleasePlayerCompletionListener(BalloonEngine owner) {
		this.owner = owner;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		mp.stop();
		// After release the player cannot be used again.
		mp.release();
	}
}
