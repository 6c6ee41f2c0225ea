/*
 * Large harmful enemy placed at x 1500 whatever x is passed; it costs a life on contact and can
 * drop a fruit near its top-left corner.
 */
import javax.microedition.lcdui.Image;

public final class Boss extends Actor {
    /**
     * Creates a new Boss character.
     */
    Boss(Image walkImage, Peacock level1, int x, int y) {
        super(walkImage, level1, 1500, y);
        setImage(walkImage, 62, 80);
        harmful = true;
    }

    /**
     * Makes this Boss character kill the player when touching.
     */
    final void checkPlayerContact() {
        if (super.level.collidesWith(this, true)) {
            super.level.loseLife();
        }
    }

    public final Fruit spawnFruitNearby(Image fruitImage) {
        Fruit fruit = new Fruit(fruitImage, level, 2400, 100);
 
        fruit.speed = 100;
        fruit.setFrame(0);
        // Puts the fruit 20 px right of and 30 px below the boss's top-left corner, replacing the
        // position set by the Fruit constructor.
        fruit.setPosition(getX() + 20, getY() + 30);
		
		return fruit;
    }
}
