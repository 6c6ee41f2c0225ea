/*
 * Starts the game with an empty name and expects the form to fall back to "Player". It then waits
 * for the game screen, enters "Ravi" and presses OK, expecting that name kept and the menu state
 * 5.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class NameFormTest {
	@Test
	public void fireOnTheTitleOpensTheNameFormAndOkKeepsTheNameOrPlayer() throws Exception {
		GameScreen screen = Host.start();
		Host.enterName("");
		NameEntryForm form = (NameEntryForm) Host.get(screen, "nameForm");
		assertEquals("Player", form.getName());
		Host.waitFor("the game screen", () -> Host.current() == screen, 3000);

		((TextField) form.get(0)).setString("Ravi");
		form.commandAction((Command) Host.get(form, "okCommand"), form);
		assertEquals("Ravi", form.getName());
		assertEquals(5, screen.state);
	}
}
