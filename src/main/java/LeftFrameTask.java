/*
 * A timer task that steps the left spawner's animation in a LeftArena while that spawner exists
 * and lives.
 */
import java.util.TimerTask;

final class LeftFrameTask extends TimerTask {

	private final LeftArena owner;

	LeftFrameTask(LeftArena gamePane) {
		this.owner = gamePane;
	}

	public final void run() {
		if (LeftArena.leftSpawner(owner) != null && !LeftArena.leftSpawner(owner).dead) {
			LeftArena.leftSpawner(owner).nextFrame();
		}
	}
}
