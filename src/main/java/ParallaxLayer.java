import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

/**
 * A backdrop strip: its image repeated side by side. Peacock moves it one pixel a step while the
 * ground moves a whole step, so it seems far away.
 */
public final class ParallaxLayer extends TiledLayer {

	ParallaxLayer(Image image, int columns, int y) {
		super(columns, 1, image, image.getWidth(), image.getHeight());
		fillCells(0, 0, columns, 1, 1);
		setPosition(0, y);
	}
}
