/*
 * Small harmful sprite with 10 by 10 px frames that removes itself from the level and costs the
 * player a life on any touch.
 */
import javax.microedition.lcdui.Image;

public final class Fruit extends Actor {
    Fruit(Image itemImage, Peacock level1, int x, int y) {
        // Starts at height 100 whatever y is given; spawners then move it with setPosition.
        super(itemImage, level1, x, 100);
        setImage(itemImage, 10, 10);
        harmful = true;
    }

    final void checkPlayerContact() {
        if (super.level.collidesWith(this, true)) {
            super.level.actors.removeElement(this);
            super.level.game.layers.remove(this);
            super.level.loseLife();
        }
    }

    final void checkPlayerLanding(boolean bouncing) {
        if (super.level.collidesWith(this, true)) {
            super.level.actors.removeElement(this);
            super.level.game.layers.remove(this);
            super.level.loseLife();
        }
    }
}
