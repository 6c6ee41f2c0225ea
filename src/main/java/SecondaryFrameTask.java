/*
 * Timer job that advances the lower actor of a GameField by one frame on each run.
 */
import java.util.TimerTask;

final class SecondaryFrameTask extends TimerTask {

    private final GameField screen;

    SecondaryFrameTask(GameField gameField) {
        screen = gameField;
    }

    @Override
    public final void run() {
        // Null and dead actors are skipped.
        if (GameField.lowerActor(screen) != null && !GameField.lowerActor(screen).dead)
            GameField.lowerActor(screen).nextFrame();
    }
}
