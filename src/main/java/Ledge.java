/*
 * A platform the player can stand on: only its top pixel row collides, and touching that row lifts
 * him or settles him on top of it.
 */
import javax.microedition.lcdui.Image;

public final class Ledge extends Actor {

	Ledge(Image image, Peacock level, int startX, int startY) {
		super(image, level, startX, 100);
		setImage(image, 40, 11);
	}

	final void checkPlayerContact() {
		this.defineCollisionRectangle(0, 0, getWidth(), 1);
		if (level.collidesWith(this, true)) {
			level.moveUp(4);
			level.onGround = true;
		}
		this.grounded = true;
	}

	final void checkPlayerLanding(boolean bouncing) {
		this.defineCollisionRectangle(0, 0, getWidth(), 1);
		if (level.collidesWith(this, true)) {
			this.grounded = true;
			level.onGround = bouncing;
			level.falling = !bouncing;
			// On a landing both scroll values roll back one step, less four pixels, and the player
			// is set 34 pixels, his frame height, above the ledge top.
			level.scrollY = level.lastScrollY - 4;
			level.lastScrollY = level.prevScrollY - 4;
			level.setY(this.getY() - 34);
		}
	}
}
