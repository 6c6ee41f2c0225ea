import static org.junit.Assert.assertEquals;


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
		return (Integer) Host.get(Host.get(screen, "menu"), "selected");
	}

	/** Moves to the entry, selects it, checks the screen's colour, and goes back. */
	private void opensAndGoesBack(int downs, int state, int colour) throws Exception {
		for (int i = 0; i < downs; i++) {
			Host.tap(Host.DOWN);
		}
		Host.tap(Host.SOFT_LEFT);
		Host.waitFor("the screen", () -> screen.state == state, 3000);
		// The screen is drawn anew each frame: wait for a frame that is done.
		Host.waitFor("its picture", () -> Host.pixel(120, 160) == colour, 3000);
		Host.tap(Host.SOFT_RIGHT);
		Host.waitFor("the menu", () -> screen.state == 5, 3000);
		assertEquals(1, selected());
	}

	@Test
	public void upAndDownMoveAndWrapPastTheEnds() throws Exception {
		assertEquals(1, selected());
		Host.tap(Host.DOWN);
		assertEquals(2, selected());
		Host.tap(Host.UP);
		Host.tap(Host.UP);
		assertEquals(5, selected());
		Host.tap(Host.DOWN);
		assertEquals(1, selected());
	}

	@Test
	public void highScoresShowTheTableAndTheRightSoftKeyGoesBack() throws Exception {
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
}
