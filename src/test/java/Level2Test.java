/*
 * Plays level 2, whose ItemSpawner has Kaliya spit venom into its list on a timer, and checks
 * chakra throwing, Kaliya's hits and the rule that one venom at a time fills that list. Each test
 * starts a new game from the menu on a screen started once for the class.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class Level2Test {
	private static GameScreen screen;
	private ItemSpawner level;

	@BeforeClass
	public static void startGame() throws Exception {
		screen = Host.start();
		Host.enterName("Ravi");
	}

	@Before
	public void newGame() throws Exception {
		Host.toMenu();
		level = (ItemSpawner) Host.playLevel(2);
	}

	@Test
	public void playsToTheExitPastKaliya() throws Exception {
		Host.playToExit(120000);
		assertTrue(level.getTree().dead);
		Host.waitFor("the level 3 intro", () -> screen.state == 19 && (Integer) Host.get(screen, "pendingLevel") == 3, 10000);
	}

	@Test
	public void fireThrowsNothingBeforeTheChakraIsPickedUpAndAChakraAfter() throws Exception {
		// Fire before the chakra is picked up must leave the thrown items empty; after the pickup,
		// holding fire throws a Player2.
		Host.tap(Host.FIRE);
		assertTrue(screen.items.isEmpty());
		Host.pickUpChakra();
		Host.press(Host.FIRE);
		Host.waitFor("a thrown chakra", () -> !screen.items.isEmpty(), 2000);
		Host.release(Host.FIRE);
		Player2 thrown = (Player2) screen.items.elementAt(0);
		int x = thrown.getX();
		// The chakra counts as flown once it is more than 20 pixels right of where it started or
		// has gone; either way it is not moving left.
		Host.waitFor("its flight", () -> thrown.getX() > x + 20 || !thrown.alive, 2000);
		assertFalse(thrown.movingLeft);
	}

	@Test
	public void kaliyaSurvivesTheFirstHitsAndDiesOnTheLastScoringItsValue() throws Exception {
		Host.pickUpChakra();
		Tree kaliya = level.getTree();
		kaliya.setPosition(screen.player.getX() + 60, kaliya.getY());
		int score = screen.score;
		Host.press(Host.FIRE);
		// Kaliya reaches 0 lives while still alive, and only the hit after that kills it.
		Host.waitFor("five hits", () -> kaliya.lives == 0, 20000);
		assertFalse(kaliya.dead);
		Host.waitFor("the last hit", () -> kaliya.dead, 5000);
		Host.release(Host.FIRE);
		assertFalse(screen.player.actors.contains(kaliya));
		// The score is compared with "at least" because other points can come in while fire is
		// held.
		assertTrue(screen.score >= score + 500);
	}

	@Test
	public void venomFliesAtThePlayerAndCostsALife() throws Exception {
		Tree kaliya = level.getTree();
		kaliya.setPosition(screen.player.getX() + 150, kaliya.getY());
		// Placed 150 pixels ahead, Kaliya's venom reaches the player and costs a life; once play
		// resumes the list is empty again.
		Host.waitFor("venom", () -> !level.getList().isEmpty(), 3000);
		Host.waitFor("a lost life", () -> screen.player.lives == 4, 5000);
		Host.waitFor("play", () -> screen.state == 11 && level.getList().isEmpty(), 3000);
	}

	@Test
	public void theTaskMakesNoSecondVenomWhileOneIsInItsList() throws Exception {
		// With the level's timer cancelled and the game paused, only the direct run calls below
		// make venom.
		level.timer.cancel();
		Tree kaliya = level.getTree();
		kaliya.setPosition(screen.player.getX() + 150, kaliya.getY());
		Host.tap(Host.STAR);
		level.getList().removeAllElements();
		new ItemSpawnTask(level).run();
		assertEquals(1, level.getList().size());
		Fruit venom = (Fruit) level.getList().elementAt(0);
		new ItemSpawnTask(level).run();
		assertEquals(1, level.getList().size());
		assertSame(venom, level.getList().elementAt(0));
		assertTrue(level.items.contains(venom));
		// The one venom is also among the level's actors and starts at Kaliya's x.
		assertEquals(kaliya.getX(), venom.getX());
	}
}
