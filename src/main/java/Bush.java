/*
 * Harmful sprite placed at x 1380 whatever x is passed. It costs a life on contact or landing and
 * produces fruit centred horizontally on itself.
 */
import javax.microedition.lcdui.Image;

public final class Bush extends Actor {
	private int anchorX;

	private int anchorY;
    	
    Bush(Image itemImage, Peacock level1, int x, int y) {
        super(itemImage, level1, 1380, y);
        setImage(itemImage, 59, 80);
        harmful = true;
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

    public final Fruit spawnFruitAbove(Image fruitImage) {
        Fruit fruit = new Fruit(fruitImage, level, 400, 100);
 
        fruit.speed = 100;
        fruit.setFrame(0);
        recordAnchor();
        // Centres the fruit on the bush. With the bush at x 1380 (width 59) and a 10 px fruit, x =
        // 1380 - 5 + 29 = 1404, and y is 30 px below the bush's top.
        fruit.setPosition(anchorX - (fruit.getWidth() / 2) + getWidth() / 2, anchorY);
		
		return fruit;
    }
		
	public final Fruit spawnFruit(Image fruitImage) {
		Fruit fruit = new Fruit(fruitImage, level, 400, 100);
 
        fruit.speed = 100;
        fruit.setFrame(0);
        recordAnchor();
        fruit.setPosition(anchorX - (fruit.getWidth() / 2) + getWidth() / 2, anchorY);
		
		return fruit;
    }
    
    /**
     * Called before each fruit is positioned, so the anchor follows the bush's current place.
     */
    private void recordAnchor() {
        anchorX = getX();
        
        anchorY = getY() + 30;
    }
}
