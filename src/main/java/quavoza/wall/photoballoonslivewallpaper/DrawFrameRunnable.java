/*
 * Wraps BalloonEngine.drawFrame in a Runnable so a frame can be posted and run later.
 */
package quavoza.wall.photoballoonslivewallpaper;

class DrawFrameRunnable implements Runnable {
	final BalloonEngine owner;

	DrawFrameRunnable(BalloonEngine owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.drawFrame();

	}
}
