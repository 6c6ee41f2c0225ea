/*
 * An actor that is drawn but reacts to nothing: contact, landings and chakra hits are all ignored.
 */
import javax.microedition.lcdui.Image;

public final class Placeholder extends Actor {

	Placeholder(Image image, Peacock level, int startX, int startY) {
		super(image, level, startX, startY);
		this.level = level;
		this.startX = startX;
		this.setPosition(startX, startY);
	}

	final void checkPlayerContact() {
	}

	final void checkPlayerLanding(boolean bouncing) {
	}

	final void handlePlayerHit(Player2 player) {
	}
}
