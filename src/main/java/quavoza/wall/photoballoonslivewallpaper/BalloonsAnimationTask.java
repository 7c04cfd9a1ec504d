/*
 * Runs one animation tick. It moves every balloon up by its speed, respawns any that has risen
 * past the top, asks the view to redraw, and then reposts itself, so the loop repeats about every
 * 10 ms.
 */
package quavoza.wall.photoballoonslivewallpaper;

class BalloonsAnimationTask implements Runnable {

	final BalloonsView owner;

	BalloonsAnimationTask(BalloonsView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		for (int i = 0; i < owner.mainActivity.balloons.size(); i++) {
			Balloon2 b = owner.mainActivity.balloons.get(i);
			// Past y = -200 a balloon is fully off screen, since the view makes none taller than
			// 199 pixels. It restarts 200 pixels below the bottom at a random x.
			if (b.getY() < -200) {
				owner.mainActivity.balloons.get(i).setX(
						owner.mainActivity.random.nextFloat()
								* owner.mainActivity.screenWidth);
				owner.mainActivity.balloons.get(i)
						.setY(owner.mainActivity.screenHeight +200);
			} else {
				owner.mainActivity.balloons.get(i).setY(
						b.getY() - b.getSpeed());

			}
		}
		owner.invalidate();
		// This reposts the Runnable the view holds, so removing owner.animationTask from the
		// handler stops the loop.
		owner.handler.postDelayed(owner.animationTask, 10);

	}
}
