/*
 * Timer job that advances the upper actor of a GameField by one frame on each run.
 */
import java.util.TimerTask;

final class PrimaryFrameTask extends TimerTask {

    private final GameField screen;

    PrimaryFrameTask(GameField gameField) {
        screen = gameField;
    }

    @Override
    public final void run() {
        // Null and dead actors are skipped.
        if (GameField.upperActor(screen) != null && !GameField.upperActor(screen).dead)
            GameField.upperActor(screen).nextFrame();
    }
}
