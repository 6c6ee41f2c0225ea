/*
 * Drives the main menu with key taps. The class setup starts the game and enters a name once, and
 * each test first waits for state 5, the menu. The tests check that the selection moves and wraps
 * over entries 1 to 5, and that entries 2 to 4 open screens known by their state and centre pixel
 * colour. They also check that the right soft key returns with entry 1 selected, and that the
 * score table ranks scores, keeps each name's best and survives a reload.
 */
import static org.junit.Assert.assertEquals;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextField;


import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {
	private static GameScreen screen;

	@BeforeClass
	public static void startGame() throws Exception {
		screen = Host.start();
		Host.enterName("Ravi");
	}

	@Before
	public void inTheMenu() throws Exception {
		Host.waitFor("the menu", () -> screen.state == 5, 5000);
	}

	private int selected() throws Exception {
		// Reads the private selected field of the screen's menu object.
		return (Integer) Host.get(Host.get(screen, "menu"), "selected");
	}

	/** Moves to the entry, selects it, checks the screen's colour, and goes back. */
	private void opensAndGoesBack(int downs, int state, int colour) throws Exception {
		// Starting from entry 1, this lands on entry 1 + downs; for example, 2 downs reach entry
		// 3.
		for (int i = 0; i < downs; i++) {
			Host.tap(Host.DOWN);
		}
		Host.tap(Host.SOFT_LEFT);
		Host.waitFor("the screen", () -> screen.state == state, 3000);
		// The screen is drawn anew each frame: wait for a frame that is done.
		Host.waitFor("its picture", () -> Host.pixel(120, 160) == colour, 3000);
		Host.tap(Host.SOFT_RIGHT);
		Host.waitFor("the menu", () -> screen.state == 5, 3000);
		// Going back leaves entry 1 selected, which the next test's start relies on.
		assertEquals(1, selected());
	}

	@Test
	public void upAndDownMoveAndWrapPastTheEnds() throws Exception {
		assertEquals(1, selected());
		Host.tap(Host.DOWN);
		assertEquals(2, selected());
		Host.tap(Host.UP);
		// From entry 2 the first up reaches 1 and the second wraps to 5.
		Host.tap(Host.UP);
		assertEquals(5, selected());
		// A down from the last entry wraps back to 1.
		Host.tap(Host.DOWN);
		assertEquals(1, selected());
	}

	@Test
	public void highScoresShowTheTableAndTheRightSoftKeyGoesBack() throws Exception {
		// One down reaches entry 2, which opens state 16 with this colour at the centre pixel.
		opensAndGoesBack(1, 16, 0x34B1E5);
	}

	@Test
	public void helpShowsItsImageAndTheRightSoftKeyGoesBack() throws Exception {
		opensAndGoesBack(2, 14, 0xE6E6C8);
	}

	@Test
	public void aboutShowsItsImageAndTheRightSoftKeyGoesBack() throws Exception {
		opensAndGoesBack(3, 18, 0xC8E6E6);
	}

	/** Submits a score under a name, as the game does at its end. */
	private void submit(HighScores table, String name, long score) throws Exception {
		NameEntryForm form = (NameEntryForm) Host.get(screen, "nameForm");
		((TextField) form.get(0)).setString(name);
		// The name has to be set and confirmed through the form before the table's submit, since
		// submit takes only the score.
		form.commandAction((Command) Host.get(form, "okCommand"), form);
		table.submit(score);
	}

	private String rows(HighScores table) throws Exception {
		Vector entries = (Vector) Host.get(table, "entries");
		String rows = "";
		for (int i = 0; i < entries.size(); i++) {
			ScoreEntry entry = (ScoreEntry) entries.elementAt(i);
			// Each row ends with ", ", so the expected string carries a trailing separator too.
			rows += entry.name + " " + entry.score + ", ";
		}
		return rows;
	}

	@Test
	public void theTableRanksScoresAndKeepsEachNamesBestAfterARestart() throws Exception {
		HighScores table = (HighScores) Host.get(screen, "scores");
		submit(table, "Asha", 300);
		submit(table, "Bala", 100);
		submit(table, "Chitra", 200);
		// A lower second score for Asha adds no row and does not replace her 300.
		submit(table, "Asha", 50);
		submit(table, "Dev", 150);
		submit(table, "Esha", 120);
		submit(table, "Farid", 110);
		submit(table, "Gita", 130);
		// Seven distinct names give six rows, so Bala's 100, the lowest, falls out.
		String best = "Asha 300, Chitra 200, Dev 150, Gita 130, Esha 120, Farid 110, ";
		assertEquals(best, rows(table));
		table.save();
		// A table built anew after save must read back the same six rows.
		assertEquals(best, rows(new HighScores((NameEntryForm) Host.get(screen, "nameForm"), 240, 320, null)));
	}
}
