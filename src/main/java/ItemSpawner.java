import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Level 2: the snake demon Kaliya, a Tree that spits venom and takes several chakra hits. The
 * chakra lies before it, the exit behind it.
 */
public final class ItemSpawner extends GameScreen2 {
	/** The actors: venom joins them, so the player and the chakras meet it. */
	Vector items;
	private Tree tree;
	private final Vector list = new Vector();
	private Image image;

	public ItemSpawner(GameScreen canvas) {
		super(canvas);
	}

	public void init() {
		items = newPlayer();
		image = GameMIDlet.loadImage("venom");
		addChakra(1800);
		Image kaliya = GameMIDlet.loadImage("kaliya");
		tree = new Tree(kaliya, player, 2400, ground - DEMON_HEIGHT);
		addDemon(tree);
		build(2700);
	}

	Tree getTree() {
		return tree;
	}

	Vector getList() {
		return list;
	}

	Image getImage() {
		return image;
	}

	public void start() {
		if (firstStart()) {
			timer.schedule(new ItemSpawnTask(this), 0, 1500);
		}
		moveVenom(list);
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
		clear(list);
	}
}
