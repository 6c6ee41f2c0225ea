import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Level 1: small demons walk to and fro, to be stamped on from above; diamonds to collect; ledges
 * to climb; hazards and a plank to jump over; the exit at the far end.
 */
public final class Level1 extends GameScreen2 {

	public Level1(GameScreen canvas) {
		super(canvas);
	}

	public void init() {
		Vector actors = newPlayer();
		Image bite = GameMIDlet.loadImage("bite");
		Image bigBite = GameMIDlet.loadImage("bite2");
		Image diamond = GameMIDlet.loadImage("diamond");
		Image ledge = GameMIDlet.loadImage("ledge");
		Image hazard = GameMIDlet.loadImage("hazard");
		Image scenery = GameMIDlet.loadImage("scenery");
		actors.addElement(new Placeholder(scenery, player, 360, ground - scenery.getHeight()));
		actors.addElement(new Pickup2(diamond, player, 420, ground - 20));
		actors.addElement(new BiteEnemy(bite, player, 560, ground - 26));
		actors.addElement(new Ledge(ledge, player, 720, 100));
		actors.addElement(new Pickup2(diamond, player, 734, 80));
		actors.addElement(new Hazard(hazard, player, 880, ground - 29));
		actors.addElement(new BiteEnemy(bigBite, player, 1040, ground - 26, (byte) 1));
		actors.addElement(new Plank(GameMIDlet.loadImage("plank"), player, 1200, ground - 13));
		actors.addElement(new Ledge(ledge, player, 1380, 100));
		actors.addElement(new Pickup2(diamond, player, 1394, 80));
		actors.addElement(new BiteEnemy(bite, player, 1560, ground - 26));
		actors.addElement(new Placeholder(scenery, player, 1700, ground - scenery.getHeight()));
		build(1900);
	}

	/**
	 * The demons walk every frame.
	 */
	public void start() {
		for (int i = player.actors.size() - 1; i >= 0; i--) {
			if (player.actors.elementAt(i) instanceof BiteEnemy) {
				((BiteEnemy) player.actors.elementAt(i)).walk(0);
			}
		}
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
	}
}
