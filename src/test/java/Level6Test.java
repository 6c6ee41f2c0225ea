/*
 * Tests level 6, whose exit ends the game. The class setup starts the game and enters a name once.
 * scoreOf reads the private entries vector at the index of the current name. One test plays level
 * 6 to its exit and follows the score into the saved table, checking it by reloading the table.
 * The other runs StageSpawnTask by hand with the timer cancelled.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class Level6Test {
	private static GameScreen screen;

	@BeforeClass
	public static void startGame() throws Exception {
		screen = Host.start();
		Host.enterName("Ravi");
	}

	private static long scoreOf(HighScores scores) throws Exception {
		// indexOfName picks the row for the name entered in setup, so the score read is that
		// player's.
		return ((ScoreEntry) ((Vector) Host.get(scores, "entries")).elementAt(scores.indexOfName())).score;
	}

	@Test
	public void theLastLevelsExitEndsTheGameAndItsScoreReachesTheSavedTable() throws Exception {
		Host.toMenu();
		AltGameField level = (AltGameField) Host.playLevel(6);
		// Starting from 4000, a table score of at least 5000 shows that the level's own points
		// were added before submitting.
		screen.score = 4000;
		Host.playToExit(150000);
		assertTrue(AltGameField.upperActor(level).dead && AltGameField.lowerActor(level).dead);
		Host.waitFor("the end", () -> screen.state == 15, 10000);
		long score = scoreOf((HighScores) Host.get(screen, "scores"));
		assertTrue(score >= 5000);
		// The screen's running score is back to 0 once the game has ended.
		assertEquals(0, screen.score);
		Host.tap(Host.SOFT_LEFT);
		Host.waitFor("the menu", () -> screen.state == 5, 3000);

		// A new HighScores built with the same form, 240, 320 and null reads the table again, so
		// an equal score shows the result was saved and not just held in memory.
		HighScores saved = new HighScores((NameEntryForm) Host.get(screen, "nameForm"), 240, 320, null);
		assertEquals(score, scoreOf(saved));
	}

	@Test
	public void stageSpawnTaskGivesEachDemonOneVenomOfItsOwn() throws Exception {
		Host.toMenu();
		AltGameField level = (AltGameField) Host.playLevel(6);
		level.timer.cancel();
		Host.tap(Host.STAR);
		// After two runs, each demon's queue holds exactly one venom and the shared fruits list
		// holds both.
		new StageSpawnTask(level).run();
		new StageSpawnTask(level).run();
		assertEquals(1, AltGameField.upperQueue(level).size());
		assertEquals(1, AltGameField.lowerQueue(level).size());
		assertEquals(2, level.fruits.size());
		// The lower venom starts 20 to the right of the lower actor.
		assertEquals(AltGameField.lowerActor(level).getX() + 20,
				((Fruit) AltGameField.lowerQueue(level).elementAt(0)).getX());
	}
}
