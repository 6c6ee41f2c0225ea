/*
 * A timer task that steps the right spawner's animation in a LeftArena while that spawner exists
 * and lives.
 */
import java.util.TimerTask;

final class RightFrameTask extends TimerTask {

	private final LeftArena owner;

	RightFrameTask(LeftArena gamePane) {
		this.owner = gamePane;
	}

	public final void run() {
		if (LeftArena.rightSpawner(owner) != null && !LeftArena.rightSpawner(owner).dead) {
			LeftArena.rightSpawner(owner).nextFrame();
		}
	}
}
