import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the game in MicroEmulator in this JVM, as the host starts it, and plays it through the
 * host's keys.
 */
final class Host {
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7, STAR = 42;

	static GameScreen screen;

	private Host() {
	}

	/** Starts GameMIDlet in the host and waits for its title screen. */
	static GameScreen start() throws Exception {
		System.setProperty("java.awt.headless", "true");
		Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory",
				"--resizableDevice", "240", "320", "GameMIDlet"});
		screen = (GameScreen) current();
		waitFor("the title", () -> screen.state == 4, 15000);
		return screen;
	}

	static GameMIDlet midlet() {
		return (GameMIDlet) MIDletBridge.getCurrentMIDlet();
	}

	static Displayable current() {
		return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
	}

	static void press(int code) {
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code);
	}

	static void release(int code) {
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(code);
	}

	/** Presses and releases a key, with a few frames for the game to read it. */
	static void tap(int code) throws InterruptedException {
		press(code);
		Thread.sleep(60);
		release(code);
		Thread.sleep(120);
	}

	interface Condition {
		boolean holds() throws Exception;
	}

	static void waitFor(String what, Condition condition, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what + " (state " + screen.state + ")");
			}
			Thread.sleep(10);
		}
	}

	/** From the title: Fire opens the name form, OK with this name returns to the menu. */
	static void enterName(String name) throws Exception {
		tap(FIRE);
		waitFor("the name form", () -> current() instanceof NameEntryForm, 5000);
		NameEntryForm form = (NameEntryForm) current();
		((javax.microedition.lcdui.TextField) form.get(0)).setString(name);
		form.commandAction((javax.microedition.lcdui.Command) get(form, "okCommand"), form);
		waitFor("the menu", () -> screen.state == 5, 5000);
	}

	/** Back to the menu the way a player goes there: the star key. */
	static void toMenu() throws Exception {
		if (screen.state != 5) {
			tap(STAR);
		}
		waitFor("the menu", () -> screen.state == 5, 5000);
		Object menu = get(screen, "menu");
		for (int i = 0; i < 6 && (Integer) get(menu, "selected") != 1; i++) {
			tap(DOWN);
		}
		if (screen.state != 5 || (Integer) get(menu, "selected") != 1) {
			throw new AssertionError("New game is not selected in the menu (state " + screen.state + ")");
		}
	}

	/** From the menu: New game, then the given level built in place of level 1, and play. */
	static GameScreen2 playLevel(int level) throws Exception {
		tap(SOFT_LEFT);
		waitFor("the level intro", () -> screen.state == 19, 5000);
		Method setLevel = GameScreen.class.getDeclaredMethod("setLevel", int.class);
		setLevel.setAccessible(true);
		setLevel.invoke(screen, level);
		waitFor("the level intro", () -> screen.state == 19 && (Integer) get(screen, "pendingLevel") == level, 5000);
		tap(SOFT_LEFT);
		waitFor("play", () -> screen.state == 11, 5000);
		GameScreen2 played = (GameScreen2) get(screen, "levelScreen");
		// The first frame of play makes the level's timer; level 1 has none.
		waitFor("the first frame", () -> level == 1 || played.timer != null, 3000);
		return played;
	}

	/**
	 * Plays the running level as a player would: walks right, jumps what would hit him on the
	 * floor, holds fire, and stops short of a big demon while the chakras work on it. Returns once
	 * the exit is reached.
	 */
	static void playToExit(long millis) throws Exception {
		GameScreen2 level = (GameScreen2) get(screen, "levelScreen");
		long end = System.currentTimeMillis() + millis;
		boolean walking = false;
		press(FIRE);
		try {
			while (!level.isDone()) {
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("the exit was not reached (state " + screen.state + ")");
				}
				Peacock player = screen.player;
				int front = player.getX() + player.getWidth();
				int demon = Integer.MAX_VALUE;
				boolean jump = false;
				Object[] actors = player.actors.toArray();
				for (int i = 0; i < actors.length; i++) {
					Actor actor = (Actor) actors[i];
					int gap = actor.getX() - front;
					if (actor.powered && !actor.dead && gap > -actor.getWidth()) {
						demon = Math.min(demon, gap);
					}
					// A demon walks on during the rise, so the jump over it starts further off.
					jump |= (actor instanceof Hazard || actor instanceof Plank) && gap >= 20 && gap <= 40
							|| actor instanceof BiteEnemy && gap >= 34 && gap <= 50;
				}
				if (screen.state == 11 && walking != demon > 140) {
					walking = !walking;
					if (walking) {
						press(RIGHT);
					} else {
						release(RIGHT);
					}
				}
				if (jump && player.scrollY == screen.floorY) {
					press(UP);
					Thread.sleep(40);
					release(UP);
				}
				Thread.sleep(5);
			}
		} finally {
			release(RIGHT);
			release(FIRE);
		}
	}

	/** Walks onto the level's chakra, brought next to the player. */
	static void pickUpChakra() throws Exception {
		Object[] actors = screen.player.actors.toArray();
		for (int i = 0; i < actors.length; i++) {
			if (actors[i] instanceof Pickup) {
				Pickup chakra = (Pickup) actors[i];
				chakra.setPosition(screen.player.getX() + screen.player.getWidth() + 2, chakra.getY());
				press(RIGHT);
				waitFor("the chakra picked up", () -> !screen.player.actors.contains(chakra), 2000);
				release(RIGHT);
			}
		}
	}

	/** A pixel of what the game last drew, as 0xRRGGBB. */
	static int pixel(int x, int y) throws Exception {
		Field buffer = GameCanvas.class.getDeclaredField("offscreenBuffer");
		buffer.setAccessible(true);
		int[] rgb = new int[1];
		((Image) buffer.get(screen)).getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}

	static Object get(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
