import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.TiledLayer;

public abstract class GameScreen2 {

	protected LayerManager layers;
	protected GameScreen canvas;
	protected int startY;
	protected boolean done;
	private Image peacockImage;
	/** Left edge of the view window that GameScreen sets. */
	static final int VIEW_X = 96;
	/** The player's x in the layers: the world moves past him. */
	static final int PLAYER_X = 130;
	/** The frame height of every big demon. */
	static final int DEMON_HEIGHT = 80;
	protected Peacock player;
	/** The y of the ground's top, where the player's feet rest on the floor. */
	protected int ground;
	/** Runs the level's tasks; made on the first frame of play. */
	protected Timer timer;
	private Pickup chakra;
	/** The player's height on the previous frame: he rises while he is above it. */
	private int lastY;
	private boolean shown;
	private Image chakraImage;

	public GameScreen2(GameScreen canvas) {
		this.canvas = canvas;
		this.layers = canvas.layers;
		this.startY = canvas.floorY;
		//Peacock Icon
		try {
			peacockImage = Image.createImage("/peacock.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public abstract void init();

	public abstract void start();

	public abstract void stop();

	public abstract void update();

	public abstract void paint();

	public abstract void reset();

	public final boolean isDone() {
		return done;
	}

	/**
	 * Resume: the level's layers show again, unless the level has ended.
	 */
	public void onEnter() {
		showLayers(!done);
	}

	/**
	 * The menu opens over the level: its layers hide until onEnter.
	 */
	public void onExit() {
		showLayers(false);
	}

	/**
	 * Hiding moves the view window where no layer lies, so venom that a task adds meanwhile stays
	 * hidden too.
	 */
	private void showLayers(boolean visible) {
		shown = visible;
		layers.setViewWindow(visible ? VIEW_X : -100000, 0, canvas.screenWidth, canvas.screenHeight);
	}

	/**
	 * Clears what the previous level left in the layers and in canvas.items, and makes the player
	 * standing on the floor at the level's start. Returns the actor list for the level to fill.
	 */
	protected final Vector newPlayer() {
		while (layers.getSize() > 0) {
			layers.remove(layers.getLayerAt(0));
		}
		canvas.items.removeAllElements();
		canvas.hidden = false;
		canvas.loaded = false;
		showLayers(true);
		player = new Peacock(GameMIDlet.loadImage("player"), PLAYER_X, startY, canvas);
		player.scrollLimit = startY;
		ground = startY + player.getHeight();
		canvas.player = player;
		player.setActors(new Vector());
		return player.actors;
	}

	/**
	 * Makes a big demon of a level: it takes several chakra hits and scores 500.
	 */
	protected final void addDemon(Actor demon) {
		demon.powered = true;
		demon.setValue(500);
		player.actors.addElement(demon);
	}

	/**
	 * Lays the level's chakra on the floor at x. Once the player has picked it up, fire throws it.
	 */
	protected final void addChakra(int x) {
		chakraImage = GameMIDlet.loadImage("chakra");
		chakra = new Pickup(chakraImage, player, x, ground - chakraImage.getHeight());
		player.actors.addElement(chakra);
	}

	/**
	 * Adds the Exit at exitX, then lays the player, the actors, the ground and three backdrops in
	 * the layers, topmost first.
	 */
	protected final void build(int exitX) {
		Image exit = GameMIDlet.loadImage("exit");
		player.actors.addElement(new Exit(exit, player, exitX, ground - exit.getHeight()));
		int length = exitX + canvas.screenWidth + VIEW_X;
		Image earth = GameMIDlet.loadImage("ground");
		player.tiles = new TiledLayer(length / earth.getWidth() + 1,
				(canvas.screenHeight - ground) / earth.getHeight() + 1, earth, earth.getWidth(), earth.getHeight());
		player.tiles.fillCells(0, 0, player.tiles.getColumns(), player.tiles.getRows(), 1);
		player.tiles.setPosition(0, ground);
		player.backdropNear = backdrop("near", length, ground);
		player.backdropMid = backdrop("mid", length, startY - 10);
		player.backdropFar = backdrop("far", length, startY - 10);
		layers.append(player);
		for (int i = 0; i < player.actors.size(); i++) {
			layers.append((Actor) player.actors.elementAt(i));
		}
		layers.append(player.tiles);
		layers.append(player.backdropNear);
		layers.append(player.backdropMid);
		layers.append(player.backdropFar);
	}

	/**
	 * A backdrop whose bottom edge lies at bottom.
	 */
	private ParallaxLayer backdrop(String name, int length, int bottom) {
		Image image = GameMIDlet.loadImage(name);
		return new ParallaxLayer(image, length / image.getWidth() + 1, bottom - image.getHeight());
	}

	/**
	 * True on the first frame of play, which makes the timer for the level to schedule its tasks.
	 */
	protected final boolean firstStart() {
		if (timer != null) {
			return false;
		}
		timer = new Timer();
		return true;
	}

	/**
	 * What each frame of play shares: the player falls, the thrown chakras fly, the HUD is drawn.
	 */
	protected final void play() {
		if (!shown) {
			showLayers(true);
		}
		fall();
		for (int i = canvas.items.size() - 1; i >= 0; i--) {
			Player2 thrown = (Player2) canvas.items.elementAt(i);
			thrown.update();
			if (thrown.alive && !inView(thrown)) {
				drop(thrown);
			}
		}
		drawHud();
	}

	private void drop(Player2 thrown) {
		thrown.alive = false;
		canvas.items.removeElement(thrown);
		layers.remove(thrown);
	}

	/**
	 * A player in the air comes down four pixels a frame, onto the floor or a Ledge, once he no
	 * longer rises. He is invincible while he falls, so he stamps on what he lands on.
	 */
	private void fall() {
		if (player.scrollY < startY && player.scrollY >= lastY) {
			player.invincible = true;
			player.moveDown(Math.min(4, startY - player.scrollY));
		}
		if (player.scrollY >= startY) {
			player.invincible = false;
		}
		lastY = player.scrollY;
	}

	private boolean inView(Layer actor) {
		return actor.getX() + actor.getWidth() > VIEW_X && actor.getX() < VIEW_X + canvas.screenWidth;
	}

	/**
	 * Moves each venom of the list toward the player and lets the thrown chakras hit it. Venom that
	 * touches the player costs a life; venom that hit him, was shot down or left the view is dead
	 * and leaves the list, the actors and the layers.
	 */
	protected final void moveVenom(Vector venom) {
		for (int i = venom.size() - 1; i >= 0; i--) {
			Fruit fruit = (Fruit) venom.elementAt(i);
			if (!fruit.dead) {
				fruit.move(fruit.getX() > player.getX() ? -3 : 3,
						Math.max(-2, Math.min(2, player.getY() + 12 - fruit.getY())));
				for (int j = canvas.items.size() - 1; j >= 0 && !fruit.dead; j--) {
					fruit.handlePlayerHit((Player2) canvas.items.elementAt(j));
				}
				if (!fruit.dead && player.collidesWith(fruit, true)) {
					fruit.checkPlayerContact();
					fruit.dead = true;
				}
				if (!fruit.dead && !inView(fruit)) {
					clear(fruit);
				}
			}
		}
		dropDead(venom);
	}

	/**
	 * Removes from the list the venom that is dead, so its spawner can make the next.
	 */
	protected final void dropDead(Vector venom) {
		for (int i = venom.size() - 1; i >= 0; i--) {
			if (((Actor) venom.elementAt(i)).dead) {
				venom.removeElementAt(i);
			}
		}
	}

	/**
	 * Takes every venom of the list off the field.
	 */
	protected final void clear(Vector venom) {
		for (int i = venom.size() - 1; i >= 0; i--) {
			clear((Actor) venom.elementAt(i));
		}
		venom.removeAllElements();
	}

	private void clear(Actor fruit) {
		fruit.dead = true;
		player.actors.removeElement(fruit);
		layers.remove(fruit);
	}

	/**
	 * Fire: once the level's chakra is picked up, throws one the way the player faces, while no
	 * other is in flight.
	 */
	protected final void fire() {
		if (chakra != null && !player.actors.contains(chakra) && canvas.items.isEmpty()) {
			Player2 thrown = new Player2(chakraImage, player.getX(), player.getY(), canvas, player);
			thrown.movingLeft = canvas.facingLeft;
			thrown.alive = true;
			thrown.setActors(player.actors);
			canvas.items.addElement(thrown);
			layers.insert(thrown, 1);
		}
	}

	/**
	 * A standing player shows the idle frame.
	 */
	protected final void stand() {
		if (player.getFrameSequenceLength() != Peacock.idleFrames.length) {
			player.setFrameSequence(Peacock.idleFrames);
		}
	}

	/**
	 * After a lost life the world goes back to the level's start: the ground, the backdrops and
	 * the actors shift back, thrown chakras go and the player stands on the floor. The level
	 * clears its venom. The layers hide until the next frame of play, so "Turns Left" shows alone.
	 */
	protected final void restart() {
		showLayers(false);
		int back = -player.tiles.getX();
		player.tiles.move(back, 0);
		player.backdropNear.setPosition(0, player.backdropNear.getY());
		player.backdropMid.setPosition(0, player.backdropMid.getY());
		player.backdropFar.setPosition(0, player.backdropFar.getY());
		for (int i = 0; i < player.actors.size(); i++) {
			((Actor) player.actors.elementAt(i)).move(back, 0);
		}
		while (!canvas.items.isEmpty()) {
			drop((Player2) canvas.items.elementAt(0));
		}
		player.scrollY = startY;
		player.setY(startY);
		player.onGround = false;
		player.falling = false;
		player.invincible = false;
	}

	/**
	 * The level is over: its timer stops and its layers hide, so the screens that follow draw
	 * alone. Called on many frames.
	 */
	protected final void end() {
		if (timer != null) {
			timer.cancel();
		}
		done = true;
		showLayers(false);
	}

	public final void drawHud() {
		int i;
		// Draws the score panel
		canvas.graphics.setColor(0x23A4FF);
		// Fills the whole screen, so anything drawn before the HUD is covered.
		canvas.graphics.fillRect(0, 0, canvas.screenWidth, canvas.screenHeight);
		canvas.graphics.setColor(0xFF, 0xFF, 0xFA);
		// Display Life Icons
		if (canvas.player.lives > 0) {
			for (i = 1; i <= canvas.player.lives; i++) {
				// One icon per remaining life at x = 10, 20, ...; five lives span x 10 to 50.
				canvas.graphics.drawImage(peacockImage, (10 * i), 0, Graphics.TOP | Graphics.LEFT);
			}
		}
		//Display the score
		canvas.graphics.setColor(0xFF, 0xFF, 0xFF);
		// The score starts 30 px in from the right edge.
		canvas.graphics.drawString("" + canvas.score, canvas.getWidth() - 30, 0, Graphics.TOP | Graphics.LEFT);
		// Restart the game once all lives are lost
		if (canvas.player.isDead() == true) {
			canvas.restartGame();
		}
		// Clear the loaded flag, pausing if the screen is hidden.
		if (canvas.loaded) {
			canvas.loaded = false;

			if (canvas.hidden) {
				canvas.state = 13;
			}
		}
		// To pause the system
		if (canvas.hidden) {
			canvas.state = 13;
		}
	}
}
