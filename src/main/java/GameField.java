import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Level 4: the crane demon below (a Bush), the tornado demon hovering above the floor (a Tree),
 * each with its own venom queue, and a Boss between them spitting venom of its own. Each takes
 * several chakra hits; the exit lies beyond them.
 */
public final class GameField extends GameScreen2 {
	/** Every venom of the two demons. */
	Vector fruits = new Vector();
	Vector actors;
	private Tree upper;
	private Bush lower;
	private Boss boss;
	private final Vector upperFruits = new Vector();
	private final Vector lowerFruits = new Vector();
	private final Vector bossFruits = new Vector();
	private Image image;

	public GameField(GameScreen canvas) {
		super(canvas);
	}

	public void init() {
		actors = newPlayer();
		image = GameMIDlet.loadImage("venom");
		addChakra(900);
		Image crane = GameMIDlet.loadImage("crane");
		lower = new Bush(crane, player, 1380, ground - DEMON_HEIGHT);
		addDemon(lower);
		Image spitter = GameMIDlet.loadImage("boss");
		boss = new Boss(spitter, player, 1500, ground - DEMON_HEIGHT);
		addDemon(boss);
		Image tornado = GameMIDlet.loadImage("tornado");
		upper = new Tree(tornado, player, 1900, ground - DEMON_HEIGHT - 16, true);
		addDemon(upper);
		build(2200);
	}

	static Tree upperActor(GameField field) {
		return field.upper;
	}

	static Bush lowerActor(GameField field) {
		return field.lower;
	}

	static Vector upperQueue(GameField field) {
		return field.upperFruits;
	}

	static Vector lowerQueue(GameField field) {
		return field.lowerFruits;
	}

	static Boss spawner(GameField field) {
		return field.boss;
	}

	/**
	 * The Boss's venom.
	 */
	static Vector fruits(GameField field) {
		return field.bossFruits;
	}

	static Image fruitImage(GameField field) {
		return field.image;
	}

	public void start() {
		if (firstStart()) {
			timer.schedule(new SpawnTask(this), 0, 1500);
			timer.schedule(new PrimaryFrameTask(this), 0, 200);
			timer.schedule(new SecondaryFrameTask(this), 100, 200);
			timer.schedule(new RightSpawnTask2(this), 700, 1500);
		}
		moveVenom(upperFruits);
		moveVenom(lowerFruits);
		moveVenom(bossFruits);
		dropDead(fruits);
		play();
	}

	public void stop() {
		end();
	}

	public void update() {
		fire();
	}

	public void paint() {
		stand();
	}

	public void reset() {
		restart();
		clear(upperFruits);
		clear(lowerFruits);
		clear(bossFruits);
		fruits.removeAllElements();
	}
}
