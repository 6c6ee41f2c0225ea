import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;

public abstract class GameScreen2 {

	protected LayerManager layers;
	protected GameScreen canvas;
	protected int startY;
	protected boolean done;
	private Image peacockImage;

	public GameScreen2(GameScreen canvas) {
		this.canvas = canvas;
		this.layers = canvas.layers;
		this.startY = canvas.floorY;
		//Peacock Icon
		try {
			peacockImage = Image.createImage("/peacock.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public abstract void init();

	public abstract void start();

	public abstract void stop();

	public abstract void update();

	public abstract void paint();

	public abstract void reset();

	public final boolean isDone() {
		return done;
	}

	public void onEnter() {
	}

	public void onExit() {
	}

	public final void drawHud() {
		int i;
		// Draws the score panel
		canvas.graphics.setColor(0x23A4FF);
		// Fills the whole screen, so anything drawn before the HUD is covered.
		canvas.graphics.fillRect(0, 0, canvas.screenWidth, canvas.screenHeight);
		canvas.graphics.setColor(0xFF, 0xFF, 0xFA);
		// Display Life Icons
		if (canvas.player.lives > 0) {
			for (i = 1; i <= canvas.player.lives; i++) {
				// One icon per remaining life at x = 10, 20, ...; five lives span x 10 to 50.
				canvas.graphics.drawImage(peacockImage, (10 * i), 0, Graphics.TOP | Graphics.LEFT);
			}
		}
		//Display the score
		canvas.graphics.setColor(0xFF, 0xFF, 0xFF);
		// The score starts 30 px in from the right edge.
		canvas.graphics.drawString("" + canvas.score, canvas.getWidth() - 30, 0, Graphics.TOP | Graphics.LEFT);
		// Restart the game once all lives are lost
		if (canvas.player.isDead() == true) {
			canvas.restartGame();
		}
		// Clear the loaded flag, pausing if the screen is hidden.
		if (canvas.loaded) {
			canvas.loaded = false;

			if (canvas.hidden) {
				canvas.state = 13;
			}
		}
		// To pause the system
		if (canvas.hidden) {
			canvas.state = 13;
		}
	}
}
