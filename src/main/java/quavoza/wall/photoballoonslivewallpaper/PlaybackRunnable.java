package quavoza.wall.photoballoonslivewallpaper;

/**
 * Runnable that draws one engine frame.
 */
class PlaybackRunnable implements Runnable {
	final BalloonEngine owner;

	PlaybackRunnable(BalloonEngine owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.drawFrame();

	}
}
