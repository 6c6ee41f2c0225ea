import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Level 5: the calf demon and, further on, the horse demon, two Bosses that spit venom, each into
 * its own list. Each takes several chakra hits; the exit lies beyond both.
 */
public final class LeftArena extends GameScreen2 {
	Vector actors;
	private Boss left;
	private Boss right;
	private final Vector leftList = new Vector();
	private final Vector rightList = new Vector();
	private Image image;

	public LeftArena(GameScreen canvas) {
		super(canvas);
	}

	public void init() {
		actors = newPlayer();
		image = GameMIDlet.loadImage("venom");
		addChakra(900);
		Image calf = GameMIDlet.loadImage("calf");
		left = new Boss(calf, player, 1500, ground - DEMON_HEIGHT);
		addDemon(left);
		Image horse = GameMIDlet.loadImage("horse");
		right = new Boss(horse, player, 1500, ground - DEMON_HEIGHT);
		// Every Boss starts at x 1500: the horse demon moves on to 2000.
		right.move(500, 0);
		addDemon(right);
		build(2300);
	}

	static Boss leftSpawner(LeftArena arena) {
		return arena.left;
	}

	static Boss rightSpawner(LeftArena arena) {
		return arena.right;
	}

	static Vector leftFruits(LeftArena arena) {
		return arena.leftList;
	}

	static Vector rightFruits(LeftArena arena) {
		return arena.rightList;
	}

	static Image fruitImage(LeftArena arena) {
		return arena.image;
	}

	public void start() {
		if (firstStart()) {
			timer.schedule(new LeftSpawnTask2(this), 0, 1500);
			timer.schedule(new LeftFrameTask(this), 0, 200);
			timer.schedule(new RightFrameTask(this), 100, 200);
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
