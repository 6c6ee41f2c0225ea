/*
 * Two ups from entry 1 wrap to the last menu entry, which the left soft key chooses. The test then
 * expects the game thread to stop, its field to be cleared, and the MIDlet to be gone.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class QuitTest {
	@Test
	public void quitEndsTheGameLoopAndDestroysTheMidlet() throws Exception {
		GameScreen screen = Host.start();
		Host.enterName("Ravi");
		Thread loop = (Thread) Host.get(screen, "gameThread");
		Host.tap(Host.UP);
		Host.tap(Host.SOFT_LEFT);
		loop.join(5000);
		assertFalse(loop.isAlive());
		assertNull(Host.get(screen, "gameThread"));
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof GameMIDlet);
	}
}
