/*
 * Sprite with 60 by 13 px frames whose contact and landing checks both cost the player a life.
 */
import javax.microedition.lcdui.Image;

public final class Plank extends Actor {
	
    Plank(Image itemImage, Peacock level1, int x, int y) {
        super(itemImage, level1, x, y);
        setImage(itemImage, 60, 13);
        // Not harmful, so a Player2 hit in handlePlayerHit removes only the Player2, not this
        // sprite.
        harmful = false;
    }

    final void checkPlayerContact() {
        if (super.level.collidesWith(this, true)) {
            super.level.loseLife();
        }
    }

    final void checkPlayerLanding(boolean bouncing) {
        if (super.level.collidesWith(this, true)) {
            super.level.loseLife();
        }
    }
}
