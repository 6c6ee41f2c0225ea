/*
 * Plays level 5 through the Host harness. The class setup starts the game and enters a name once,
 * and each test goes back to the menu and opens level 5 afresh. One test plays to the exit and
 * expects both bosses dead and the level 6 intro next. The other cancels the level's timer and
 * runs the spawn and frame tasks by hand.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class Level5Test {
	private static GameScreen screen;
	private LeftArena level;

	@BeforeClass
	public static void startGame() throws Exception {
		screen = Host.start();
		Host.enterName("Ravi");
	}

	@Before
	public void newGame() throws Exception {
		Host.toMenu();
		// The cast fails the test unless level 5 is built as a LeftArena.
		level = (LeftArena) Host.playLevel(5);
	}

	@Test
	public void playsToTheExitPastBothBosses() throws Exception {
		Host.playToExit(150000);
		assertTrue(LeftArena.leftSpawner(level).dead && LeftArena.rightSpawner(level).dead);
		// State 19 with a pendingLevel of 6 is what this test takes as the level 6 intro.
		Host.waitFor("the level 6 intro", () -> screen.state == 19 && (Integer) Host.get(screen, "pendingLevel") == 6, 10000);
	}

	@Test
	public void eachBossSpitsIntoItsOwnListAndADeadBossNeitherSpawnsNorAnimates() throws Exception {
		// With the timer cancelled, the tasks run only when this test calls them, so the list
		// sizes and frames below change only through these calls.
		level.timer.cancel();
		Host.tap(Host.STAR);
		Boss left = LeftArena.leftSpawner(level);
		Boss right = LeftArena.rightSpawner(level);
		assertEquals(500, right.getX() - left.getX());
		new LeftSpawnTask2(level).run();
		// Each fruit starts 20 to the right of its own boss. For example, a left boss at x gives
		// its fruit at x + 20, and that fruit lands in the left list, not the shared one.
		assertEquals(left.getX() + 20, ((Fruit) LeftArena.leftFruits(level).elementAt(0)).getX());
		assertEquals(right.getX() + 20, ((Fruit) LeftArena.rightFruits(level).elementAt(0)).getX());

		// Marking the right boss dead and emptying its list makes any later right fruit show that
		// a dead boss still spawns.
		right.dead = true;
		LeftArena.rightFruits(level).removeAllElements();
		int frame = right.getFrame();
		new LeftSpawnTask2(level).run();
		new RightFrameTask(level).run();
		assertEquals(0, LeftArena.rightFruits(level).size());
		assertEquals(frame, right.getFrame());
		frame = left.getFrame();
		new LeftFrameTask(level).run();
		// The left boss is still alive, so its frame has to change; this shows the frame task
		// works and that the unchanged right frame comes from death alone.
		assertTrue(frame != left.getFrame());
	}
}
