/*
 * A pickup that, once the player overlaps it while scrolling, rising or falling, plays the eat
 * sound, leaves the actor list and the layers and adds its value to the score.
 */
import javax.microedition.lcdui.Image;

public final class Pickup2 extends Actor {

	Pickup2(Image image, Peacock level, int startX, int startY) {
		super(image, level, startX, startY);
		this.level = level;
		this.startX = startX;
		this.setPosition(startX, startY);
	}

	final void checkPlayerContact() {
		if (level.collidesWith(this, true)) {
			playEatSound();
			level.actors.removeElement(this);
			level.game.layers.remove(this);
			level.addScore(value);
		}
	}

	final void checkPlayerLanding(boolean bouncing) {
		if (level.collidesWith(this, true)) {
			playEatSound();
			level.actors.removeElement(this);
			level.game.layers.remove(this);
			level.addScore(value);
		}
	}

	/**
	 * Plays the eat sound by launching a thread,
	 * and returning immediately (non-blocking).
	 */
	private void playEatSound() {
		// The SoundPlayer2 constructor loads and prefetches the tune on this thread; only starting
		// and closing run on the new one.
		Runnable player = new SoundPlayer2(this);
		Thread thread = new Thread(player);

		thread.start();
	}
}
