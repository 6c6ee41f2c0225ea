/*
 * MIDlet entry point. It builds one GameScreen, shows it full screen and starts it when the app
 * starts unpaused, and stops it on destroy. It also offers a shared loader for PNG images from the
 * application resources.
 */
import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GameMIDlet extends MIDlet {        

    private GameScreen gameScreen;
    public boolean exiting = false;
    public boolean paused = false;
    	
    public GameMIDlet() {
    	gameScreen = new GameScreen(this, Display.getDisplay(this));
    }
    
    protected void startApp() {	
		System.out.println("isPaused"+paused);
		
		if (!paused) {
			System.out.println("Starting startup()");
			exiting = false;

			Display d = Display.getDisplay(this);
			d.setCurrent(gameScreen);
			gameScreen.setFullScreenMode(true);
			
			gameScreen.start();			
		}		
	}
	
	public void pauseApp() {
	}
	
	public void destroyApp(boolean unconditional) {
		if(gameScreen != null) {
			gameScreen.stop();
		}
	}
	
    /**
     * Loads "/" + imageName + ".png". On IOException it logs and returns null, so callers must
     * handle a missing image.
     */
    protected static Image loadImage(String imageName) {
        Image image = null;
        
        try {
            image = Image.createImage("/" + imageName + ".png");
        } catch (IOException e1) {
            System.out.println("Image " + imageName + " could not be loaded.");
        }
        
        return image;
    }
}
