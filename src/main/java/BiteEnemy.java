/*
 * Harmful enemy that paces back and forth. When it touches the player, it is removed for score if
 * the level is invincible, or costs the player a life otherwise, and it plays a bite sound either
 * way.
 */
import javax.microedition.lcdui.Image;

public final class BiteEnemy extends Actor {
    private int biteCount = 0;

    BiteEnemy(Image walkImage, Peacock level1, int x, int y, byte s) {
        super(walkImage, level1, x, y);
        setImage(walkImage, 26, 26);
        harmful = true;
    }

    BiteEnemy(Image walkImage, Peacock level1, int x, int y) {
        super(walkImage, level1, x, y);
        setImage(walkImage, 24, 26);
        harmful = true;
    }

    final void checkPlayerLanding(boolean bouncing) {
        if (level.collidesWith(this, true)) {
            if (level.invincible) {
                level.resume(1);
                level.actors.removeElement(this);
                level.game.layers.remove(this);
                level.addScore(value);
            } else {
                level.loseLife();
            }

            playBiteSound();
        }
    }

    final void checkPlayerContact() {
        if (level.collidesWith(this, true)) {
            if (level.invincible) {
                level.resume(1);
                level.actors.removeElement(this);
                level.game.layers.remove(this);
                level.addScore(value);
            } else {
                level.loseLife();
            }

            playBiteSound();
        }
    }

    private void playBiteSound() {
        // Each bite makes a new SoundPlayer and thread, because a SoundPlayer closes itself after
        // one playback.
        SoundPlayer soundPlayer = new SoundPlayer(this);
        Thread thread = new Thread(soundPlayer);

        thread.start();
    }

    /**
     * One cycle is 21 calls. Calls 1 to 10 move 4 px left and check contact, calls 11 to 20 move 4
     * px right, and call 21 resets the count without moving, so the sprite ends each cycle where
     * it began.
     */
    final void walk(int increase) {
        biteCount++;
		if (biteCount <= 10) {
			startX = startX + 4;
			nextFrame();
			move(-4, 0);
	
			checkPlayerContact();
		} else if (biteCount == 21) {
			biteCount = 0;
		} else {
			startX = startX - 4;
			nextFrame();
			move(4, 0);
		}
	}
}
