import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Level 3: the donkey demon, a Bush that spits venom from its top, and the bat demon, a Tree
 * further on. Each takes several chakra hits; the exit lies beyond both.
 */
public final class EnemySpawner extends GameScreen2 {
	/** The actors: venom joins them, so the player and the chakras meet it. */
	Vector items;
	private Bush bush;
	private Tree tree;
	private final Vector leftList = new Vector();
	private final Vector rightList = new Vector();
	private Image image;

	public EnemySpawner(GameScreen canvas) {
		super(canvas);
	}

	public void init() {
		items = newPlayer();
		image = GameMIDlet.loadImage("venom");
		addChakra(900);
		Image donkey = GameMIDlet.loadImage("donkey");
		bush = new Bush(donkey, player, 1380, ground - DEMON_HEIGHT);
		addDemon(bush);
		Image bat = GameMIDlet.loadImage("bat");
		tree = new Tree(bat, player, 1900, ground - DEMON_HEIGHT, (byte) 0);
		addDemon(tree);
		build(2200);
	}

	Tree getTree() {
		return tree;
	}

	Bush getBush() {
		return bush;
	}

	Vector getLeftList() {
		return leftList;
	}

	Vector getRightList() {
		return rightList;
	}

	Image getImage() {
		return image;
	}

	public void start() {
		if (firstStart()) {
			timer.schedule(new LeftSpawnTask(this), 0, 1500);
			timer.schedule(new RightSpawnTask(this), 700, 1500);
		}
		moveVenom(leftList);
		moveVenom(rightList);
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
		clear(leftList);
		clear(rightList);
	}
}
