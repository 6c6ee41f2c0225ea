import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEInputMethod;

public class LatchedKeysTest {
	/** Releases from before the menu opened, or the form's OK release, do not act in the menu. */
	@Test
	public void releasesFromTheFormAndFromPlayDoNotActInTheMenu() throws Exception {
		GameScreen screen = Host.start();
		Host.tap(Host.FIRE);
		Host.waitFor("the name form", () -> Host.current() instanceof NameEntryForm, 5000);
		Thread.sleep(200);
		// F2 as the host's window presses it: the form's OK runs as it goes down, and its
		// release reaches the game screen.
		J2SEInputMethod input = (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
		J2SEButton soft2 = (J2SEButton) DeviceFactory.getDevice().getButtons().get(1);
		assertEquals(Host.SOFT_RIGHT, soft2.getKeyCode());
		input.buttonPressed(soft2, '\0');
		Thread.sleep(60);
		input.buttonReleased(soft2, '\0');
		Host.waitFor("the menu", () -> screen.state == 5, 5000);
		Host.tap(Host.DOWN);
		Host.tap(Host.SOFT_LEFT);
		Thread.sleep(300);
		assertEquals(16, screen.state);

		Host.tap(Host.SOFT_RIGHT);
		Host.waitFor("the menu", () -> screen.state == 5, 3000);
		Host.playLevel(1);
		Host.tap(Host.UP);
		Host.tap(Host.STAR);
		Menu menu = (Menu) Host.get(screen, "menu");
		Host.waitFor("the pause menu", () -> menu.wrapAtZero, 3000);
		assertEquals(1, Host.get(menu, "selected"));
	}
}
