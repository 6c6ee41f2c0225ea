/*
 * Checks level 3's two venom tasks with the level's timer cancelled and the game paused, so that
 * only direct run calls spawn venom. The left task shoots from the Bush into the left list, the
 * right task from the Tree into the right list.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class Level3Test {
	private static GameScreen screen;
	private EnemySpawner level;

	@BeforeClass
	public static void startGame() throws Exception {
		screen = Host.start();
		Host.enterName("Ravi");
	}

	@Before
	public void newGame() throws Exception {
		Host.toMenu();
		level = (EnemySpawner) Host.playLevel(3);
	}

	@Test
	public void playsToTheExitPastBothDemons() throws Exception {
		Host.playToExit(150000);
		assertTrue(level.getBush().dead && level.getTree().dead);
		Host.waitFor("the level 4 intro", () -> screen.state == 19 && (Integer) Host.get(screen, "pendingLevel") == 4, 10000);
	}

	@Test
	public void eachSidesVenomComesFromItsOwnDemonAndADeadDemonsSideMakesNoMore() throws Exception {
		level.timer.cancel();
		Host.tap(Host.STAR);
		new LeftSpawnTask(level).run();
		assertEquals(1, level.getLeftList().size());
		assertEquals(0, level.getRightList().size());
		// Left venom starts 24 pixels right of the Bush's x, and right venom at the Tree's x.
		assertEquals(level.getBush().getX() + 24, ((Fruit) level.getLeftList().elementAt(0)).getX());
		new RightSpawnTask(level).run();
		assertEquals(1, level.getLeftList().size());
		assertEquals(1, level.getRightList().size());
		assertEquals(level.getTree().getX(), ((Fruit) level.getRightList().elementAt(0)).getX());

		// Once the Bush is dead, the left task adds nothing even though its list is empty.
		level.getBush().dead = true;
		level.getLeftList().removeAllElements();
		new LeftSpawnTask(level).run();
		assertEquals(0, level.getLeftList().size());
	}
}
