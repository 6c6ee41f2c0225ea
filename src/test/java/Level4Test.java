/*
 * Tests level 4's GameField with its timer tasks run by hand: SpawnTask refills the upper and
 * lower venom queues, RightSpawnTask2 feeds the Boss's list, and the two frame tasks animate the
 * upper and lower demons. The first test plays the level through to the exit.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class Level4Test {
	private static GameScreen screen;
	private GameField level;

	@BeforeClass
	public static void startGame() throws Exception {
		screen = Host.start();
		Host.enterName("Ravi");
	}

	@Before
	public void newGame() throws Exception {
		Host.toMenu();
		level = (GameField) Host.playLevel(4);
	}

	/** Pauses the game and stops the level's own timer, so only the test runs the tasks. */
	private void pause() throws Exception {
		level.timer.cancel();
		Host.tap(Host.STAR);
	}

	@Test
	public void playsToTheExitPastTheDemonsAndTheBoss() throws Exception {
		Host.playToExit(200000);
		assertTrue(GameField.upperActor(level).dead && GameField.lowerActor(level).dead && GameField.spawner(level).dead);
		Host.waitFor("the level 5 intro", () -> screen.state == 19 && (Integer) Host.get(screen, "pendingLevel") == 5, 10000);
	}

	@Test
	public void theUpperAndLowerQueuesRefillOnlyWhenEmpty() throws Exception {
		pause();
		new SpawnTask(level).run();
		assertEquals(1, GameField.upperQueue(level).size());
		assertEquals(1, GameField.lowerQueue(level).size());
		// Both new venoms also go into fruits, the list of both demons' venom.
		assertEquals(2, level.fruits.size());
		Object lower = GameField.lowerQueue(level).elementAt(0);
		GameField.upperQueue(level).removeAllElements();
		new SpawnTask(level).run();
		assertEquals(1, GameField.upperQueue(level).size());
		assertSame(lower, GameField.lowerQueue(level).elementAt(0));
		// Only the emptied upper queue gets a new venom, and the lower keeps the same object;
		// fruits grows to 3 because nothing is taken out of it when a queue is emptied.
		assertEquals(3, level.fruits.size());
	}

	@Test
	public void theBossSpawnerKeepsOneVenomInItsOwnListAndTheActors() throws Exception {
		pause();
		new RightSpawnTask2(level).run();
		new RightSpawnTask2(level).run();
		// Two runs leave one Boss venom: the task adds no second one while its list holds one.
		assertEquals(1, GameField.fruits(level).size());
		assertTrue(level.actors.contains(GameField.fruits(level).elementAt(0)));
		// Boss venom joins the actors but not fruits.
		assertEquals(0, level.fruits.size());
	}

	@Test
	public void theFrameTasksAnimateOnlyLivingDemons() throws Exception {
		pause();
		int upper = GameField.upperActor(level).getFrame();
		new PrimaryFrameTask(level).run();
		// PrimaryFrameTask steps the upper demon's frame and SecondaryFrameTask the lower's.
		assertNotEquals(upper, GameField.upperActor(level).getFrame());
		int lower = GameField.lowerActor(level).getFrame();
		new SecondaryFrameTask(level).run();
		assertNotEquals(lower, GameField.lowerActor(level).getFrame());

		GameField.upperActor(level).dead = true;
		GameField.lowerActor(level).dead = true;
		upper = GameField.upperActor(level).getFrame();
		lower = GameField.lowerActor(level).getFrame();
		new PrimaryFrameTask(level).run();
		new SecondaryFrameTask(level).run();
		// Once dead, neither demon's frame changes.
		assertEquals(upper, GameField.upperActor(level).getFrame());
		assertEquals(lower, GameField.lowerActor(level).getFrame());
	}
}
