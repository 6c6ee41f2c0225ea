import javax.microedition.lcdui.Image;

/**
 * The level exit sprite. Touching it sets the game's flags once.
 */
public final class Exit extends Actor {
    /**
     * Whether the exit is triggered or not.
     */
    private boolean triggered = false;

    /**
     * Creates a new level exit sprite at the given coordinates.
     */
    Exit(Image walkImage, Peacock level1, int x, int y) {
        // No setImage call, so the whole image is a single frame.
        super(walkImage, level1, x, y);
    }

    /**
     * Sets the game's flags when the player lands on the exit sprite.
     * 
     * @param bouncing
     *            boolean
     */
    final void checkPlayerLanding(boolean bouncing) {
        // The triggered latch sets loaded and hidden only once, even if overlap lasts many frames
        // or both checks fire.
        if (!triggered) {
            if (super.level.collidesWith(this, true)) {
                super.level.game.loaded = true;
                super.level.game.hidden = true;
                triggered = true;
            }
        }
    }

    /**
     * Sets the game's flags when the player touches the exit sprite.
     */
    final void checkPlayerContact() {
        if (!triggered) {
            if (super.level.collidesWith(this, true)) {
                super.level.game.loaded = true;
                super.level.game.hidden = true;
                triggered = true;
            }
        }
    }
}
