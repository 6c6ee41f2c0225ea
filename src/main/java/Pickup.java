/*
 * Sprite with 30 by 30 px frames that removes itself from the level's actors and layers on contact
 * or landing; these two checks do not touch score or lives.
 */
import javax.microedition.lcdui.Image;

public final class Pickup extends Actor {
    Pickup(Image itemImage, Peacock level1, int x, int y) {
        super(itemImage, level1, x, y);
        setImage(itemImage, 30, 30);
        harmful = true;
    }

    final void checkPlayerContact() {
        if (super.level.collidesWith(this, true)) {
            super.level.actors.removeElement(this);
            super.level.game.layers.remove(this);
        }
    }

    final void checkPlayerLanding(boolean bouncing) {
        if (super.level.collidesWith(this, true)) {
            super.level.actors.removeElement(this);
            super.level.game.layers.remove(this);
        }
    }
}
