import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Level 6, the last: the bull demon (a Tree) and then the evil king (a Boss), each with its own
 * venom queue. Each takes several chakra hits; the exit beyond them ends the game.
 */
public final class AltGameField extends GameScreen2 {
	/** Every venom of the two demons. */
	Vector fruits = new Vector();
	private Tree upper;
	private Boss lower;
	private final Vector upperFruits = new Vector();
	private final Vector lowerFruits = new Vector();
	private Image image;

	public AltGameField(GameScreen canvas) {
		super(canvas);
	}

	public void init() {
		newPlayer();
		image = GameMIDlet.loadImage("venom");
		addChakra(700);
		Image bull = GameMIDlet.loadImage("bull");
		upper = new Tree(bull, player, 1100, ground - DEMON_HEIGHT, false);
		addDemon(upper);
		Image king = GameMIDlet.loadImage("king");
		lower = new Boss(king, player, 1500, ground - DEMON_HEIGHT);
		addDemon(lower);
		build(1800);
	}

	static Tree upperActor(AltGameField stage) {
		return stage.upper;
	}

	static Boss lowerActor(AltGameField stage) {
		return stage.lower;
	}

	static Vector upperQueue(AltGameField stage) {
		return stage.upperFruits;
	}

	static Vector lowerQueue(AltGameField stage) {
		return stage.lowerFruits;
	}

	static Image fruitImage(AltGameField stage) {
		return stage.image;
	}

	public void start() {
		if (firstStart()) {
			timer.schedule(new StageSpawnTask(this), 0, 1500);
		}
		moveVenom(upperFruits);
		moveVenom(lowerFruits);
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
		fruits.removeAllElements();
	}
}
