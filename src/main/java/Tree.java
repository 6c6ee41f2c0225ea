/*
 * Harmful sprite that costs a life on contact or landing and produces fruit either centred over it
 * or at its top-left corner. Its constructors differ in frame width (59, 64 or 80 px, all 80
 * high), and the four-argument one always places it at x 2400.
 */
import javax.microedition.lcdui.Image;

public final class Tree extends Actor {

	private int anchorX;

	private int anchorY;

	Tree(Image itemImage, Peacock level1, int x, int y, byte s) {
		super(itemImage, level1, x, y);
		setImage(itemImage, 59, 80);
		harmful = true;
	}

	Tree(Image itemImage, Peacock level1, int x, int y, boolean s) {
		super(itemImage, level1, x, y);
		if (s) {
			setImage(itemImage, 64, 80);
		} else {
			setImage(itemImage, 80, 80);
		}
		harmful = true;
	}

	Tree(Image itemImage, Peacock level1, int x, int y) {
		super(itemImage, level1, 2400, y);
		setImage(itemImage, 64, 80);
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
		// With the tree at x 2400 (width 64) and a 10 px fruit, x = 2400 - 5 + 32 = 2427, at the
		// tree's top edge.
		fruit.setPosition(anchorX - fruit.getWidth() / 2 + getWidth() / 2,
				anchorY);

		return fruit;
	}

	public final Fruit spawnFruit(Image fruitImage) {
		Fruit fruit = new Fruit(fruitImage, level, 400, 100);

		fruit.speed = 100;
		fruit.setFrame(0);
		recordAnchor();
		// Unlike spawnFruitAbove, there is no centring: the fruit's top-left corner sits on the
		// tree's top-left corner.
		fruit.setPosition(anchorX, anchorY);

		return fruit;
	}

	private void recordAnchor() {
		anchorX = getX();
		anchorY = getY();
	}
}
