/*
 * Plays level 1 through the emulated host's keys and checks the score, lives, game state and drawn
 * pixels that result. One GameScreen is started and given a name once for the whole class, and
 * before each test Host.toMenu and Host.playLevel(1) begin a new game on it. Tests move an actor
 * next to the player with setPosition instead of walking to it, then wait, with a time limit, for
 * the effect. The states used are 5 for the menu, 11 for play, 12 for game over and 19 for a level
 * intro.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class Level1Test {
	private static GameScreen screen;
	private GameScreen2 level;

	@BeforeClass
	public static void startGame() throws Exception {
		screen = Host.start();
		Host.enterName("Ravi");
	}

	@Before
	public void newGame() throws Exception {
		Host.toMenu();
		level = Host.playLevel(1);
	}

	/**
	 * Returns the first actor of the given class in the player's actor list, looping over a copy
	 * made by toArray while the game's thread goes on changing the Vector; throws AssertionError
	 * if there is none.
	 */
	private Actor first(Class<?> kind) {
		Object[] actors = screen.player.actors.toArray();
		for (int i = 0; i < actors.length; i++) {
			if (kind.isInstance(actors[i])) {
				return (Actor) actors[i];
			}
		}
		throw new AssertionError("no " + kind.getName());
	}

	@Test
	public void playsToTheExitAndOnToTheLevel2Intro() throws Exception {
		Host.playToExit(60000);
		Host.waitFor("the level 2 intro", () -> screen.state == 19 && (Integer) Host.get(screen, "pendingLevel") == 2, 10000);
		Host.tap(Host.SOFT_LEFT);
		Host.waitFor("level 2", () -> screen.state == 11, 5000);
		assertTrue(Host.get(screen, "levelScreen") instanceof ItemSpawner);
		// Nothing thrown and no BiteEnemy layer is left over from level 1 once level 2 is playing.
		assertTrue(screen.items.isEmpty());
		for (int i = 0; i < screen.layers.getSize(); i++) {
			assertFalse(screen.layers.getLayerAt(i) instanceof BiteEnemy);
		}
	}

	@Test
	public void walkingIntoAHazardCostsALifeAndPlayGoesOnFromTheStart() throws Exception {
		Actor hazard = first(Hazard.class);
		// The hazard goes 26 pixels past the player's x, so walking right reaches it at once.
		hazard.setPosition(screen.player.getX() + 26, hazard.getY());
		Host.press(Host.RIGHT);
		Host.waitFor("a lost life", () -> screen.player.lives == 4, 3000);
		Host.release(Host.RIGHT);
		Host.waitFor("play", () -> screen.state == 11 && !screen.sleepPending, 3000);
		// After the lost life the ground has scrolled back to x 0 and the player stands on the
		// floor again.
		assertEquals(0, screen.player.tiles.getX());
		assertEquals(screen.floorY, screen.player.getY());
	}

	@Test
	public void losingTheLastLifeEndsTheGameAndSavesTheScore() throws Exception {
		screen.score = 170;
		screen.player.lives = 1;
		Actor demon = first(BiteEnemy.class);
		demon.setPosition(screen.player.getX() + 20, demon.getY());
		Host.press(Host.RIGHT);
		Host.waitFor("game over", () -> screen.state == 12, 3000);
		Host.release(Host.RIGHT);
		// A new HighScores built on the same name form reads back the saved table; the row found
		// by indexOfName must hold the 170 set above.
		HighScores saved = new HighScores((NameEntryForm) Host.get(screen, "nameForm"), 240, 320, null);
		ScoreEntry entry = (ScoreEntry) ((java.util.Vector) Host.get(saved, "entries")).elementAt(saved.indexOfName());
		assertEquals(170, entry.score);
		Host.tap(Host.SOFT_RIGHT);
		Host.waitFor("the menu", () -> screen.state == 5, 3000);
	}

	@Test
	public void fallingOntoADemonKillsItAndScoresWalkingIntoItCostsALife() throws Exception {
		Actor demon = first(BiteEnemy.class);
		int score = screen.score;
		// Putting the player at y 76, above the floor, makes him fall, and the demon one pixel
		// behind his x lies under him.
		screen.player.scrollY = 76;
		screen.player.setY(76);
		demon.setPosition(screen.player.getX() - 1, demon.getY());
		Host.waitFor("the stamp", () -> !screen.player.actors.contains(demon), 3000);
		// A stamp adds 50 and costs no life; lives start at 5.
		assertEquals(score + 50, screen.score);
		assertEquals(5, screen.player.lives);

		// The stamped demon has left the list, so this finds the next one; waiting for the floor
		// makes the next contact a side hit rather than a stamp.
		Actor other = first(BiteEnemy.class);
		Host.waitFor("the floor", () -> screen.player.scrollY == screen.floorY, 3000);
		other.setPosition(screen.player.getX() + 20, other.getY());
		Host.press(Host.RIGHT);
		Host.waitFor("a lost life", () -> screen.player.lives == 4, 3000);
		Host.release(Host.RIGHT);
	}

	@Test
	public void aFallingPlayerStopsOnALedge() throws Exception {
		Actor ledge = first(Ledge.class);
		ledge.setPosition(screen.player.getX() - 8, ledge.getY());
		screen.player.scrollY = 22;
		screen.player.setY(22);
		Thread.sleep(1000);
		// After a second of falling the player rests 34 pixels above the ledge's top; moving the
		// ledge 200 pixels ahead then lets him drop to the floor.
		assertEquals(ledge.getY() - 34, screen.player.getY());
		ledge.setPosition(screen.player.getX() + 200, ledge.getY());
		Host.waitFor("the floor", () -> screen.player.getY() == screen.floorY, 3000);
	}

	@Test
	public void newGameFromThePauseMenuStartsAtNoScore() throws Exception {
		screen.score = 170;
		// Host.toMenu taps star from play, so this New game starts from the pause menu.
		Host.toMenu();
		Host.playLevel(1);
		assertEquals(0, screen.score);
	}

	@Test
	public void walkingIntoADiamondLeavesTheActorBehindItInStep() throws Exception {
		// In level 1's list the actor just before the first Hazard is a diamond.
		int next = screen.player.actors.indexOf(first(Hazard.class));
		Actor diamond = (Actor) screen.player.actors.elementAt(next - 1);
		Actor hazard = (Actor) screen.player.actors.elementAt(next);
		diamond.setPosition(screen.player.getX() + screen.player.getWidth() + 2, screen.player.getY());
		int offset = hazard.getX() - screen.player.tiles.getX();
		Host.press(Host.RIGHT);
		Host.waitFor("the diamond picked up", () -> !screen.player.actors.contains(diamond), 2000);
		Host.release(Host.RIGHT);
		Thread.sleep(100);
		assertTrue(diamond instanceof Pickup2);
		// If picking up the diamond made the per-frame pass miss the next actor, the hazard would
		// drift against the scrolling ground and this offset would change.
		assertEquals(offset, hazard.getX() - screen.player.tiles.getX());
	}

	@Test
	public void starPausesIntoTheMenuAndResumeGoesOnWherePlayStood() throws Exception {
		Host.press(Host.RIGHT);
		Host.waitFor("a walk", () -> screen.player.tiles.getX() < -30, 3000);
		Host.release(Host.RIGHT);
		Thread.sleep(100);
		int at = screen.player.tiles.getX();
		Host.tap(Host.STAR);
		Host.waitFor("the menu", () -> screen.state == 5, 3000);
		// The expected menu colour at (40, 120) shows the menu has been drawn over the level.
		Host.waitFor("the menu over the level", () -> Host.pixel(40, 120) == 0x78BEE6, 3000);
		// A second star in the menu leaves Resume going back to play.
		Host.tap(Host.STAR);
		Object menu = Host.get(screen, "menu");
		while ((Integer) Host.get(menu, "selected") != 0) {
			Host.tap(Host.UP);
		}
		Host.tap(Host.SOFT_LEFT);
		Host.waitFor("play", () -> screen.state == 11, 3000);
		assertSame(level, Host.get(screen, "levelScreen"));
		assertEquals(at, screen.player.tiles.getX());
		// The expected player colour at (40, 120) shows play is being drawn again.
		Host.waitFor("the player", () -> Host.pixel(40, 120) == 0x1E3CA0, 3000);
	}
}
