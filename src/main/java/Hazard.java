/*
 * An actor with 20 by 29 frames that costs the player a life whenever he overlaps it, whether he
 * walks into it or moves up or down onto it.
 */
import javax.microedition.lcdui.Image;

public final class Hazard extends Actor {

	Hazard(Image image, Peacock level, int startX, int startY) {
		super(image, level, startX, startY);
		setImage(image, 20, 29);
		harmful = false;
	}

	final void checkPlayerContact() {
		if (level.collidesWith(this, true)) {
			level.loseLife();
		}
	}

	final void checkPlayerLanding(boolean bouncing) {
		if (level.collidesWith(this, true)) {
			level.loseLife();
		}
	}
}
