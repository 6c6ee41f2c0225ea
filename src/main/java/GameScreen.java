/*
 * Runs the game as an integer state machine on its own thread, drawing into the canvas's
 * off-screen buffer. start() loads images, builds the menu, name form and high-score table, then
 * launches run(). Each frame, run() measures the elapsed milliseconds, handles key latches for the
 * current state and calls render(), which draws that state, advances its timers and may switch
 * state. keyPressed and keyReleased run on the event thread and only set the keyDown/keyUp arrays,
 * which the game thread reads and clears. handleCommand and openMenu move between the menu (5) and
 * the screens it opens.
 */
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

/**
 * State codes used here: 1–4 splash and title, 5 menu, 6 level hop, 19 level intro, 11 playing, 12
 * the screen entered by restartGame, 13 level completed, 14 help, 15 after the last level, 16 high
 * scores, 17 turns left, 18 about, 20 a delayed return to play.
 */
public final class GameScreen 
extends GameCanvas 
implements Runnable {
	
    /**
     * Screen to return to on Resume. It is saved when star opens the menu, and handleCommand(0)
     * restores it.
     */
    private int previousState = 0;      
    
    /**
     * Written by both render() and run(). Each branch of run() and each case of render() keys off
     * this value.
     */
    public int state = 0;
    
    /**
     * Static, so it is shared by every instance. It is cleared on each unpaused playing frame.
     */
    public static boolean gameActive = false;
    
    private Menu menu;
    private boolean scoreSaved = false;
    
    /**
     * Key slots: 0 star, 1 pound, 2 left, 3 right, 4 up, 5 down, 6 fire, 7 left soft, 8 right
     * soft. keyDown is true while a key is held. keyUp is a release latch: it stays true until the
     * game thread consumes it and sets it back to false.
     */
    public boolean[] keyDown = new boolean[9];
    public boolean[] keyUp = new boolean[9];
    public boolean facingLeft;
    
    public Vector items;
    
    /**
     * Current level object. run() creates it when the left soft key is released on the intro
     * screen (state 19).
     */
    private GameScreen2 levelScreen;
    public LayerManager layers;
    public Peacock player;
    
    private GameMIDlet midlet;
    
    /**
     * Jumping is allowed when the player's scrollY equals this value or the player reports
     * onGround.
     */
    int floorY = 110;
    /**
     * Pixel amounts passed to the player's moves: stepSize for walking, jumpStep plus 4 per rising
     * step, sideStep for drift in the air.
     */
    private int stepSize = 6, jumpStep = 4, sideStep = 4;
    int	screenWidth, screenHeight;
    public boolean loaded = false;
    Graphics graphics = getGraphics(); 

    public boolean hidden = false; 
    
    private boolean inputEnabled = true;
    
    private Image krishImage;
    
    private Image titleImage;
    
    public Image endBackground;
    
   
	private Image logoImage;
	
    /**
     * Five booleans that start() resets to false.
     */
    private boolean[] flags;
    
    /**
     * Set in start() to half the difference between the canvas size at that moment and the size
     * captured in the constructor. For example, 320 then versus 292 before gives (320-292)/2 = 14.
     */
    private int offsetX = 0;
    private int offsetY = 0;
  
    /**
     * Captured once in the constructor. Both the offsets and the end-screen centring use them.
     */
    private final int canvasWidth;
    private final int canvasHeight;
    private String[] menuItems;
    
	private final Display display;
	
	private Font font;
	private Font titleFont;
	private Font menuFont;

    private Image backBuffer = null;
	private HighScores scores;
	private NameEntryForm nameForm;
	
    /**
     * Time of the previous frame, in milliseconds. start() and restartGame() reset it so that the
     * next elapsed value starts from that call.
     */
    private long lastTime;
    private volatile Thread gameThread = null;
    private long elapsed;
    /**
     * blinkOn flips each time blinkTimer passes 500 ms. The timer is reset to 0 on every flip.
     */
    private long blinkTimer = 0; 
    private boolean blinkOn = true;
    private boolean busy = false;
    private boolean paused = false; 
    private int levelIndex; 
    /**
     * Copied from levelIndex by state 6. It selects which intro text state 19 draws.
     */
    private int pendingLevel = 0; 
    private boolean waiting= false;
    /**
     * Set by state 17. render() then holds the flushed frame for one second and clears the flag,
     * so the hold happens once per set.
     */
    boolean sleepPending= false; 
    public int score = 0;
    
    /**
     * Passing false to GameCanvas keeps key events flowing to keyPressed and keyReleased. Those
     * handlers are what fill the latch arrays.
     */
    public GameScreen(GameMIDlet midlet, Display display) { 
        super(false); 
        flags = new boolean[5];
        canvasWidth = getWidth();
        canvasHeight = getHeight();
        // Six menu labels, taken from string entries 0 to 4 and 6. Their positions match
        // handleCommand's cases 0 to 5.
        String[] entries = {
            Strings.get(0),
            Strings.get(1),
            Strings.get(2),
            Strings.get(3),
            Strings.get(4),
            Strings.get(6)
        };

        menuItems = entries;
        this.midlet = midlet; 
        this.display = display; 
        font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        titleFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        menuFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }
      
    /**
     * Draws the current state into the off-screen buffer and advances that state's timers by
     * elapsed. It then paints the layer manager on top and flushes the buffer. Any Thread.sleep
     * inside it blocks the game thread, and the pause is counted in the next frame's elapsed. For
     * example, after the 2-second sleep in state 12, the next frame adds about 2000 ms to
     * menuTimer.
     */
    private void render() {
    	
        switch(this.state) {
        
        case 0:
        	
            graphics.setColor(0x34b1e5);
            drawCenteredText(graphics, Strings.get(7), font);  
            break;
         
        case 1: // logo splash
        	
            graphics.setColor(0xffffff);
            drawCenteredImage(graphics, logoImage);
            // introTimer is not reset here. The logo stays until more than 3000 ms have
            // accumulated, about 108 frames at 28 ms each.
            introTimer += elapsed;
            
            if(introTimer > 3000) {
            	
                state = 2;
                stateTimer = 0;
            }
      
            break;
            
        case 2:
        	
            graphics.setColor(0x34b1e5);
            repaint();                    
            flushGraphics();
            drawCenteredImage(graphics, krishImage);
            // After more than 1000 ms the krish image gives way to state 3. State 3 draws nothing
            // of its own and waits another second.
            stateTimer += elapsed;
            
            if(stateTimer > 1000) {
            	
                state = 3;
                stateTimer = 0;
            }
            break;
            
        case 3:
        	
            splashTimer += elapsed;
            
            if(splashTimer > 1000) {
            	
                blinkTimer = 0;
                blinkOn = true;
                // Clearing the fire latch here means a fire release made during the splash does
                // not open the name form as soon as the title appears. run() consumes keyUp[6] in
                // state 4.
                keyUp[6] = false;
                state = 4;
                splashTimer = 0;
            }
            
            break;
            
        case 4: // title screen
        {
		graphics.setColor(0x34b1e5);
        final Graphics gr = graphics;
        gr.setColor(0x1399d1);
        // Fills a fixed 240 by 320 area, whatever the canvas size.
        gr.fillRect( 0, 0, 240, 320);
        int ptx = (getWidth() - titleImage.getWidth()) / 2;
        int pty = (getHeight() - titleImage.getHeight())/2;
        // drawTextAt clears the whole screen before drawing its text. It therefore runs before the
        // title image, and the image and the second text copy are drawn over it.
        drawTextAt(gr,Strings.get(13),font,getWidth()/2,canvasHeight-11+offsetY);
        gr.drawImage(titleImage , ptx , pty , Graphics.TOP | Graphics.LEFT);
        blinkTimer +=elapsed;
        if(blinkTimer > 500) {
		blinkOn = !blinkOn;
		blinkTimer = 0;
        } 
        String text = Strings.get(13);
        int textX = (getWidth() - menuFont.stringWidth(text)) / 2;
        graphics.setFont(menuFont);
        graphics.setColor(0x404040);
        graphics.drawString(text, textX, 150, Graphics.TOP | Graphics.LEFT);
        graphics.setColor(0xffffff);
        graphics.drawString(text, textX + 1, 151, Graphics.TOP | Graphics.LEFT);
        break;
        }
        case 5: // menu
        	
            graphics.setColor(0x34b1e5);
        	
            // The menu is painted only while no left soft key release is pending.
            if(!keyUp[7]) {
            	
            	menu.paint(graphics);
            }
             
            break;
            
        case 6:
        	
            graphics.setColor(0x34b1e5);
            // One-frame hop. It copies the chosen level into pendingLevel, and state 19 shows that
            // level's intro on the next frame.
            pendingLevel = levelIndex;
            state= 19; 
            break;
            
        case 11: // playing
        	
            // levelScreen.start() is called on every unpaused frame, not only once. The fire latch
            // is cleared each time, so no stale release is left over.
            drawStatus(graphics);
            
            if(!paused) {
            	
            	levelScreen.start();
            	keyUp[6] = false;
            	gameActive = false;
            }
            
            break;
            
        case 12:
        	
            // The level is stopped on every frame of this state. menuTimer starts at 0, set by
            // restartGame.
            drawStatus(graphics);
            levelScreen.stop();
            
            if(!paused)
            {
            	drawCenteredText(graphics,Strings.get(10), menuFont);
               	menuTimer += elapsed;
            	
            	 // Every 3000 ms: if scores.indexOfName() is not -1, the back buffer and the score
            	 // table are drawn and the thread sleeps 2 s. Otherwise the menu opens. The state
            	 // stays 12 after the table, so the cycle repeats until the right soft key is
            	 // handled in run().
            	 if(menuTimer > 3000) {
            		 
            		 menuTimer = 0;
            		 
            		 if(scores.indexOfName() != -1) {
            			 
                       final Graphics grs = graphics;
                       // backBuffer is created in start(). Before that, the screen is filled with
                       // the current colour instead.
                       if (backBuffer == null)
                         grs.fillRect(0,0,getWidth(),getHeight());
                       else {
                         repaint();
                         grs.drawImage(backBuffer, 0, 0,Graphics.TOP | Graphics.LEFT);
                       }
                       keyUp[6] = false;
                       scores.draw(graphics);
                       graphics.setColor(0x34b1e5);
                       repaint();
                       
                       // slight delay
                       try { Thread.sleep(2000); } catch(Exception ex) { }
            		 }
            		 else
            		 {
            			 // No matching name: leave straight for the menu.
            			 graphics.setColor(0x34b1e5);
                         repaint();
            			levelScreen.stop();
            			openMenu();
            		 }
            	 }
            }
            break;
            
        case 13: // level completed
        	
            drawStatus(graphics);
            
            if(!paused) {
            	
            	// Level 6 is the last level. It sleeps twice for a second each and calls openMenu,
            	// then falls through to the end screen below. There, state 15 replaces the menu
            	// state that openMenu set.
            	if(levelIndex == 6) {
            		
					   levelScreen.stop();
					   try { Thread.sleep(1000);} catch(Exception e) {}
					   repaint();
					   graphics.setColor(0x34b1e5);
					   try { Thread.sleep(1000); } catch(Exception ex) { }
					   graphics.setColor(0x34b1e5);
					   repaint();
					   levelScreen.stop();
					   openMenu();
					   repaint();
				 }
				 else
				 {
                // Other levels show the completed message, flush it and hold it for one second
                // before drawing the end screen.
                drawCenteredText(graphics,Strings.get(12), menuFont);
                levelScreen.stop();
                // Shows the text for the second the thread sleeps.
                flushGraphics();
				   try{ Thread.sleep(1000);}
                   catch(Exception e){}

				 }
            	levelScreen.stop();
                
                graphics.fillRect(0, 0, 240, 320);
                graphics.drawRect(0,0,239,239);
                graphics.drawImage(endBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
                
			
			String title = null;
			if(levelIndex==6)
				title = Strings.get(11);
			else
				title = Strings.get(12);		
			int labelX = -1;
            // Top of a block four font lines tall plus 9 pixels, centred vertically. With a
            // 13-pixel font on a 320-pixel canvas: (320 - (52 + 9)) / 2 = 129, so the title is
            // drawn at 149.
            int labelY = (canvasHeight - (titleFont.getHeight()*4 + 9))/2;
			graphics.setFont(titleFont);
            labelX = (canvasWidth - titleFont.stringWidth(title))/2;
	        graphics.setColor(0x404040);
	        graphics.drawString(title, labelX, labelY+20, Graphics.TOP | Graphics.LEFT);
	        graphics.setColor(0x808080);
	        graphics.drawString(title, labelX + 1, labelY+21, Graphics.TOP | Graphics.LEFT);
			
			graphics.setColor(0x404040);
	        graphics.drawString("You completed ", labelX, labelY + 40, Graphics.TOP | Graphics.LEFT);
	        graphics.setColor(0x808080);
	        graphics.drawString("You completed", labelX + 1, labelY+41, Graphics.TOP | Graphics.LEFT);
			
			graphics.setColor(0x404040);
	        graphics.drawString("Adventurous Krishna", labelX, labelY + 60, Graphics.TOP | Graphics.LEFT);
	        graphics.setColor(0x808080);
	        graphics.drawString("Adventurous Krishna", labelX + 1, labelY+61, Graphics.TOP | Graphics.LEFT);
			
			graphics.setColor(0x000000);
            graphics.drawString("Menu",0,310,Graphics.BOTTOM|Graphics.LEFT);
			
			// Two font lines plus 3 pixels below labelY. With the numbers above, 129 + 29 = 158,
			// and the name row is drawn at 220.
			int yPos = labelY+(titleFont.getHeight()+titleFont.getHeight()+3);
			
			int xlabel = -1; 
            // Width of a fixed template string, centred. xlabel is where the name starts
            // (left-aligned). xPos is the template's right edge, and the score is right-aligned
            // against it.
            xlabel = (canvasWidth - titleFont.stringWidth("Novel Yahya   00:00:00"))/2;
			
			int xPos= xlabel+titleFont.stringWidth("Novel Yahya   00:00:00");
			String name=nameForm.getName();	
			
			graphics.setColor(0x404040);
	        graphics.drawString(name, xlabel, yPos+62,Graphics.TOP | Graphics.LEFT);
	        graphics.setColor(0x808080);
	        graphics.drawString(name, xlabel + 1, yPos+63, Graphics.TOP | Graphics.LEFT); 
			
			// Concatenating with an empty string turns the int score into text.
			String scoreStr=score+""; 
			graphics.setColor(0x404040);
	        graphics.drawString(scoreStr,xPos-(titleFont.stringWidth(scoreStr)), yPos+62  , Graphics.TOP | Graphics.LEFT );
			graphics.setColor(0x808080);
	        graphics.drawString(scoreStr, xPos - (titleFont.stringWidth(scoreStr)) + 1, yPos + 63,Graphics.TOP | Graphics.LEFT); 
            			
			graphics.drawString("Menu",5,155,Graphics.BOTTOM|Graphics.LEFT); 
			
			
			// After the final level the score is submitted and saved, and state 15 waits for the
			// left soft key. Otherwise setLevel moves on to the next level's intro through state
			// 6.
			if(levelIndex == 6) {
				
				 scoreSaved = false;
				 
				 scores.submit(score);
				 scores.save();
				 state= 15;
				 score=0;
				
			 }
			 else
				 setLevel(levelIndex+1); 
            }
			
            break;
            
        case 14: // help
        {
            Graphics gr2 = graphics;
            gr2.setColor(0x34b1e5);
            gr2.fillRect(0, 0, screenWidth,screenHeight);
            try {
    			// The image is loaded again on every frame. If loading or drawing fails, the
    			// exception is ignored and only the background fill shows.
    			Image img = Image.createImage("/help.png");   	
    			gr2.drawImage(img,getWidth()/2,getHeight()/2,Graphics.HCENTER|Graphics.VCENTER);
            }
            catch (Exception e){ }
            break;
        }
            
        case 16: // high scores
        	
            // run() returns to the menu on a right soft key release while this state is shown.
            scores.draw(graphics);
            break; 
            
        case 17:
        	
        	// Shows the player's remaining lives for one frame. It then switches back to play,
        	// resets the level and sets sleepPending so that the flushed text is held for one
        	// second.
        	drawStatus(graphics);
			graphics.setColor(0x34b1e5);
			drawTextAt(graphics,"Turns Left: " + player.lives,menuFont,
				offsetX+canvasWidth/2, offsetY+canvasHeight/3);
			state = 11;
			levelScreen.reset();
			sleepPending = true;	
            break;         
        
        case 18: // about
        {
        	Graphics gr2= graphics;
	        gr2.setColor(0x34b1e5);
    	    gr2.fillRect(0, 0, screenWidth,screenHeight);
            try {
        	    Image img = Image.createImage("/about.png");   	
                gr2.drawImage(img,getWidth()/2,getHeight()/2,Graphics.HCENTER|Graphics.VCENTER);
            }
            catch (Exception e){ }
            break;
        }
            
        case 19: // level intro text
        	
            graphics.setColor(0x34b1e5);
            graphics.fillRect(0, 0, screenWidth, screenHeight);
            // Each intro draws its lines from height/16 downward, stepping by the font height
            // minus 2. On a 320-pixel canvas with a 13-pixel font, the first line is at 20. The
            // 21st line ("Play") is at 20 + 20 × 11 = 240.
            if(pendingLevel == 1){
            	final Graphics grs = graphics;
        	    grs.setColor(0x34b1e5);
        		grs.fillRect(0, 0, screenWidth,screenHeight);
			 String temp[]={"","LEVEL1","",
			 " - Destroy small Demons by","","   stamping on their head","", 
	        	 " - Collect Diamonds to make","","    best Score"," ","  Have fun playing ","  ","  Adventurous game with ",
	             "","  Krishna         ","","   Good Luck!"," "," ","Play"};
	        	 int y=(getHeight()-0)/16;
	     		 grs.setFont(titleFont);
	        	 for(int i=0;i<temp.length;i++)
	        	 {	
				 	grs.setColor(0x000000);
					grs.drawString(temp[i],2,y,Graphics.TOP | Graphics.LEFT);
					y+=(titleFont.getHeight()-2);	
	        	 }	 
                blinkTimer += elapsed;
                if(blinkTimer > 500) {
       			 	blinkOn = !blinkOn;
		  	        blinkTimer = 0;
		        } 
	    }	
	    else if(pendingLevel==2)
		{
           final Graphics grs = graphics;
	       grs.setColor(0x34b1e5);
	       grs.fillRect(0, 0, screenWidth,screenHeight); 
           String temp[]={"LEVEL2","","- Here you will come across","","   Snake Demon - KALIYA","","- Collect SUDARSHAN CHAKRA"," ","   to use against Kaliya .","","- Fire at it more than once","","- And watch out for Venom",""
          ,"  Enjoy!","","","","","","Play"}; 
          int y=(getHeight()-0)/16;
	      grs.setFont(titleFont);
          for(int i=0;i<temp.length;i++)
          {	
			 grs.setColor(0x000000);
		 grs.drawString(temp[i],5,y,Graphics.TOP | Graphics.LEFT);
		 y+=(titleFont.getHeight()-2);	
          }	 
			blinkTimer += elapsed;
			if(blinkTimer > 500) {
				 blinkOn = !blinkOn;
  		 	     blinkTimer = 0;
			} 
	    }
	    else if(pendingLevel==3)
	    {
			 final Graphics grs = graphics;
		 grs.setColor(0x34b1e5);
		 grs.fillRect(0, 0, screenWidth,screenHeight); 
		 String temp[]={"LEVEL3","","- Here you will come across ",
		 "","   Donkey Demon-Dhenukasura ", 
		 "","   & Bat Demon-Vyomasura"," ",
		 "","- Collect SUDARSHAN CHAKRA ",
	     "","   to use againist these two ","",
          "   Big Demons "," ","", " - Fire at them more than once"," ","Enjoy ...!","","Play"}; 
          
          int y=(getHeight()-0)/16;
	      grs.setFont(titleFont);
          for(int i=0;i<temp.length;i++)
          {	
			 grs.setColor(0x000000);
		 grs.drawString(temp[i],5,y,Graphics.TOP | Graphics.LEFT);
		 y+=(titleFont.getHeight()-2);	
          }	 
			blinkTimer += elapsed;
			if(blinkTimer > 500) {
				 blinkOn = !blinkOn;
  		 	     blinkTimer = 0;
			} 
	    }
	    else if(pendingLevel==4)
	    {
			  final Graphics grs = graphics;
		  grs.setColor(0x34b1e5);
		  grs.fillRect(0, 0, screenWidth,screenHeight); 
		  String temp[]={"LEVEL4","","-Here you will come across",
		  ""," Tornado Demon Trinavarta",""," & Crane Demon-Bakasura","  ",
		  "- Collect SUDARSHAN ","","  CHAKRA to use againist","",
		  "  these two Big Demons"," "," -Fire at them more ","","  than once",
		  "","Enjoy ...!","","Play"}; 
          
          int y=(getHeight()-0)/16;
	      grs.setFont(titleFont);
          for(int i=0;i<temp.length;i++)
          {	
			 grs.setColor(0x000000);
		 grs.drawString(temp[i],5,y,Graphics.TOP | Graphics.LEFT);
		 y+=(titleFont.getHeight()-2);	
          }	 
		  blinkTimer += elapsed;
		  if(blinkTimer > 500) {
				 blinkOn = !blinkOn;
	  		 	 blinkTimer = 0;
		  } 
	    }
	    else if(pendingLevel==5)
	    {
			
	    	final Graphics grs = graphics;
	    	grs.setColor(0x34b1e5);
	    	grs.fillRect(0, 0, screenWidth,screenHeight);
	    	String temp[]={"LEVEL5","","- Here you will come across ",
	    	"","   Calf Demon-Vatsasura ", 
	    	"","   & Horse Demon-Keshi",
	    	"","- Collect SUDARSHAN CHAKRA ",
	        "","   to use againist these ",
	        "","   two Big Demons "," ",
			" Fire at them more than ","", " once","","Enjoy ...!",
			"","Play"}; 
			
			int y=(getHeight()-0)/16;
	    	grs.setFont(titleFont);
				for(int i=0;i<temp.length;i++)
				{	
						grs.setColor(0x000000);
						grs.drawString(temp[i],5,y,Graphics.TOP | Graphics.LEFT);
						y+=(titleFont.getHeight()-2);	
	    	    }	    		 
			blinkTimer += elapsed;
			if(blinkTimer > 500) 
			{
				 blinkOn = !blinkOn;
  		 	     blinkTimer = 0;
			} 
	    }
	    else
	    { // level 6		
	    	final Graphics grs = graphics;
	    	grs.setColor(0x34b1e5);
	    	grs.fillRect(0, 0, screenWidth,screenHeight); 
	    	String temp[]={"LEVEL6","","- Here you will come across ",
	    	"","  Bull Demon-Aristasura ",
	        "","  & Evil King Kamsa","",
	        "- Collect SUDARSHAN CHAKRA ",
	        "","  to use againist these two ","",
			 "  Big Demons "," " ," Fire at them more than ",
	        "", " once","","Enjoy ...!","","Play"}; 
			
			int y=(getHeight()-0)/16;
	    	grs.setFont(titleFont);
			for(int i=0;i<temp.length;i++)
			{	
				grs.setColor(0x000000);
				grs.drawString(temp[i],5,y,Graphics.TOP | Graphics.LEFT);
				y+=(titleFont.getHeight()-2);	
	    	}	    		 
			blinkTimer += elapsed;
			if(blinkTimer > 500) 
			{
				 blinkOn = !blinkOn;
  		 	     blinkTimer = 0;
			} 
	    }
            // Either way the state stays 19. Only the left soft key release handled in run()
            // leaves this screen.
            stateTimer += elapsed;

            if(stateTimer > 2000) {

                state = 19;
                stateTimer = 0;
            } 
             break;     
             
        case 20:
            // Sets state 11 before sleeping 3 s. While in state 20, run() clears paused first.
            state = 11;
            try { Thread.sleep(3000); } catch(Exception ex) { }
            levelScreen.reset();
            break;
        }
        
        // The layer manager is painted after every state, so level layers appear over whatever the
        // case drew. flushGraphics then shows the buffer.
        layers.paint(graphics, 0, 0);
        flushGraphics();
       
        if(sleepPending)
        {
        	sleepPending = false;
            try
            {
            	Thread.sleep(1000);
            }
            catch(InterruptedException ie)
            {
            	ie.printStackTrace();
            }
        }
    }
    
    /**
     * Synchronized with stop(). It sets levelIndex to 1, so a new game starts at the first level.
     */
    public final synchronized void start() 
    {
    	levelIndex = 1;
    	// Full-screen mode, set before start(), gives the canvas a new off-screen buffer.
    	graphics = getGraphics();
    	layers = new LayerManager();
    	screenWidth = getWidth();
    	screenHeight = getHeight();
    	graphics.setColor(0x34b1e5);
    	graphics.fillRect(0, 0, screenWidth, screenHeight);
    	
    	// The layers' view window starts at the level base class's VIEW_X and covers the full
    	// canvas.
    	layers.setViewWindow(GameScreen2.VIEW_X, 0,screenWidth, screenHeight);	
        
        logoImage = GameMIDlet.loadImage("logo");
        krishImage = GameMIDlet.loadImage("krish");    
		// The title screen uses the same image resource as the krish splash.
		titleImage= GameMIDlet.loadImage("krish");
		endBackground = GameMIDlet.loadImage("kr2");   	        
        
    	int width = getWidth();
            	int height = getHeight();
            	// Mutable images start out white. The fill uses the new Graphics object's default
            	// colour, black, so the buffer begins fully black.
            	backBuffer = Image.createImage(width,height);
            	final Graphics bbg = backBuffer.getGraphics();
            	bbg.fillRect(0,0,width,height);

    	// The offsets compare the size at this point with the size captured in the constructor.
    	// The menu layout uses the current size.
    	offsetX = (getWidth() - canvasWidth) / 2;
		offsetY = (getHeight() - canvasHeight) / 2;
		menu = new Menu(menuItems, 6, new Layout(0, 0, getWidth(), getHeight()), font);
		nameForm = new NameEntryForm(display, this);
		scores = new HighScores(nameForm, getWidth(), getHeight(),font);
		
		for(int i= 0; i < 5; i++){
			flags[i] = false;
        }
		
		items = new Vector();
		
		// lastTime is set just before the thread starts, so the first frame's elapsed covers only
		// the thread's startup.
		gameThread = new Thread(this);
		lastTime = System.currentTimeMillis();
		gameThread.start();
    } 
    
    public final synchronized void stop()
    { 
    	// gameThread is volatile. The run loop compares it with its own thread on every check, so
    	// clearing it ends the loop, which then destroys the MIDlet.
    	gameThread = null;
    }

    /**
     * Game loop. It skips frames where the clock has not moved, then handles input for the current
     * state, renders, and waits out the rest of a 28 ms frame.
     */
    public final void run() {
	Thread t=Thread.currentThread();
	setFullScreenMode(true);
	// Start at the logo splash once full-screen mode is set.
	state= 1;
	
	try {
	// Runs until stop() clears gameThread or the exit entry sets midlet.exiting. Either way the
	// loop ends and the application is destroyed below.
	while(t==gameThread && t!=null && !midlet.exiting) {
		
            long now = System.currentTimeMillis();
            
            elapsed = now - lastTime;

	    // When no time has passed, the loop neither renders nor waits. It goes straight back to
	    // the loop test.
	    if(!(elapsed==0))
	    {
		    lastTime = now; 
		
		    
		    // Title: a fire release switches the display to the name form. The latch is cleared
		    // whether or not it was set.
		    if(state == 4) {
			 
			    if(keyUp[6]) {
			     
				    keyUp[6] = false;
				    display.setCurrent(nameForm);
			    }

			    keyUp[6] = false;
		    }
		    else if(state == 20){
			
			paused = false;
		    }
		    else if(state == 19) { 
			
			    // Left soft key on the intro builds the level chosen by levelIndex. levelIndex
			    // stays within 1 to 6, because start and handleCommand set 1 and setLevel only
			    // adds 1 when the index is not 6.
			    if(keyUp[7]) {

			    	keyUp[7] = false;

				    if(levelScreen != null && !levelScreen.isDone())
				    {
				    	levelScreen.stop();
				    }
				    
				    GameScreen2 newLevel = null;
				
				    // A previous level that has not finished is stopped first (above). The new one
				    // is initialised before play begins in state 11.
				    switch(levelIndex)
				    {
				        case 1: newLevel = new Level1(this); break;
				        case 2: newLevel = new ItemSpawner(this); break;
				        case 3: newLevel = new EnemySpawner(this); break;
				        case 4: newLevel = new GameField(this); break;
				        case 5: newLevel = new LeftArena(this); break;
				        case 6: newLevel = new AltGameField(this); break;
				    }
				
				    levelScreen = newLevel;
				    levelScreen.init();
			        state = 11;
			    }
			}
		    else if(state == 16){ 
			 // A left soft release is discarded here so it cannot act later.
			 if(keyUp[7]) {
			     
				    keyUp[7] = false;
				
			 }
			 // The right soft key leaves for the menu. openMenu resets wrapAtZero to false in both
			 // branches.
			 if(keyUp[8]) {
			     
			    keyUp[8] = false;
			    
			    if(paused)
			    {
			    	menu.wrapAtZero = true;
			    	openMenu();
			    }

			    if(!paused)
			    	openMenu();
				}
			}
		    else if( state == 14){ 
			 if(keyUp[7]) {
			     keyUp[7] = false;
			 }
			 if(keyUp[8]) {
			     
			    keyUp[8] = false;
			    if(paused)
			    {
			    	menu.wrapAtZero = true;
			    	openMenu();
			    }
			    if(!paused)
			    	openMenu();
			}
		    }
		    else if(state == 18){ 
			 if(keyUp[7]) {
			    keyUp[7] = false;
			 }
			 if(keyUp[8]) {
			     
			    keyUp[8] = false;
			    if(paused)
			    {
			    	menu.wrapAtZero = true;
			    	openMenu();
			    }
			    if(!paused)
			    	openMenu();
				}
			}	 
		    else if(state == 15) { 
			
			    // State 15 follows the final level. The left soft key goes back to the menu.
			    if(keyUp[7]) {

			    	keyUp[7] = false;
			        openMenu();
			    }
			}
		    else if(state == 5) { 
        		    
			    // The menu has no use for the right soft key. Its latch is cleared every frame, so
			    // the release of the form's OK does not close the screen chosen next.
			    keyUp[8] = false;
                // keyDown[0] is still true on the first menu frame after star opens the menu. That
                // frame marks the menu as paused, which selects the wrapping behaviour, and clears
                // the flag.
                if(keyDown[0]) 
		{
				    keyDown[0] = false;
			        menu.wrapAtZero = true;
			        paused = true;
		}
			    
		    	if(paused) {
	          
					menu.wrapAtZero = true;
					// GameCanvas.getKeyStates clears the latched key bits. The value is discarded
					// here, so a press latched during play does not reach the menu.
					getKeyStates();
					menu.handleInput(this); 
		    	}
		    	
		    	if(!paused) {
                	
		    		menu.wrapAtZero = false; 
		    		getKeyStates();
		    		menu.handleInput(this);
		    	}
	            }   
		    else if(state == 12){
		    	
		    	if(keyUp[7]) {
				     
					    keyUp[7] = false;
				 }

				 if(keyUp[8]) {
				     
				    keyUp[8] = false;

				    if(paused)
				    {
				    	menu.wrapAtZero = true;
				    	openMenu();
				    }
				    
				    if(!paused) {
					    	
				    	levelScreen.stop();
				     	openMenu();
				    }
					
				}
			}
		    else if(state == 11) { // playing
		    	
				// Tracks whether movement happened this frame. When nothing moved,
				// levelScreen.paint() is called instead.
				boolean isWalking = false;
				
				if(!paused && inputEnabled) { 
		    	
					// Left calls moveScroll and right calls moveScrollBack with the walking step.
					// Both can apply in the same frame.
					if((getKeyStates() & GameCanvas.LEFT_PRESSED) != 0) {
						
						player.moveScroll(stepSize,true);
						isWalking = true;
					}

					if((getKeyStates() & GameCanvas.RIGHT_PRESSED) != 0) {
						
						player.moveScrollBack(stepSize,true);
						isWalking = true;
					}

					// Fire hands control to the level's update().
					if((getKeyStates() & GameCanvas.FIRE_PRESSED) != 0) {
					
						levelScreen.update();
					}

					// A jump runs entirely inside this one loop pass. It renders up to 12 rising
					// steps of 8 pixels each, then up to 45 falling steps, calling render()
					// directly. elapsed is not updated in between, so every inner render advances
					// the timers by the same amount.
					if((getKeyStates() & GameCanvas.UP_PRESSED) != 0 && (player.scrollY==floorY||player.onGround)) { // jump
						
						// The rise stops early when the player reports falling. The flag is
						// cleared as it is consumed.
						for(int i = 0; i <= 11; i++) { 
							
							player.invincible=false;
							player.moveUp(jumpStep+4);
							
							if((getKeyStates() & GameCanvas.LEFT_PRESSED) != 0) {
							
								player.setTransform(Sprite.TRANS_NONE);
								player.moveScroll(sideStep,false);
							}
						
							if((getKeyStates() & GameCanvas.RIGHT_PRESSED) != 0) {
							
								player.moveScrollBack(sideStep,false);
							}
						
							render(); 
							
							if(player.falling) {
								
								player.falling = false;
								break;
							}
						}

						// The fall loop stops at the first check where scrollY is below floorY.
						// Horizontal drift is still read on every step.
						for(int i = 0; i < 45; i++) { // fall back down
							
							if((getKeyStates() & GameCanvas.LEFT_PRESSED) != 0) { 
								
								player.moveScroll(sideStep,false);
							}
						
							if((getKeyStates() & GameCanvas.RIGHT_PRESSED) != 0) { 
								
								player.moveScrollBack(sideStep,false);
							}
						
							render(); 
							
							if(player.scrollY<floorY) { 
								
								break;
							}
						}

						isWalking = true;
					}

					// No movement this frame, so the level paints itself.
					if(!isWalking) {
	
						levelScreen.paint();
					}

					inputEnabled = true;
				}	
				
				// Playing clears paused on every frame, so a pause set in the menu lasts only
				// until play resumes.
				if(paused){
				   
					   paused = false;
					   
				}
			}
			else {
	    	
				// In any other state, a held star key saves the state and opens the menu.
				if(keyDown[0]) { 
			
					previousState = state;
					openMenu();
				}
			}
		
			render();
            
            // keep each frame at roughly 28 ms
            if(elapsed < 28)
            {
                // Example: a 10 ms frame waits 18 ms. wait() releases the monitor while it sleeps,
                // and a notify on this object can end the wait early.
                synchronized (this) 
		        {
                    long sleepTime = 28 - elapsed;
                    
                    wait(sleepTime);
                }     
			}
			else
			{
				if(t != null)
				    Thread.yield();
            }
		}
        }
		
            // Reached when the loop ends normally, either through stop() or midlet.exiting.
            if(midlet != null)
            {
        	    midlet.destroyApp(true);
        	    midlet.notifyDestroyed();
            }
	}
	catch(Exception ex)
	{
		// Any exception in the loop ends it here, without destroying the MIDlet.
		ex.printStackTrace();
		System.out.println(ex);
	}
    }
    
    /**
     * Submits and saves the score, then enters state 12 with its timer at 0. The score is reset
     * only after it has been submitted.
     */
    public final void restartGame() {
    	scoreSaved = false;
	 
		scores.submit(score);
		scores.save();
		menuTimer = 0;
		// Resetting lastTime keeps the time spent before this call out of the next frame's
		// elapsed.
		lastTime = System.currentTimeMillis();
		state = 12;
		score = 0;
    }
    
    /**
     * Clears the fire, move and select latches so a pending release does not act in the menu.
     */
    public final void openMenu() {
        
        // Leaves wrapAtZero false. The menu state in run() sets it to true when the game is
        // paused.
        keyUp[6] = false;
        keyUp[4] = keyUp[5] = keyUp[7] = false;
        menu.wrapAtZero = false;
        menu.resetSelection();
        state = 5;
    }
    
    /**
     * State 6 copies the index to pendingLevel on the next frame. The level object itself is built
     * only after the intro screen.
     */
    private void setLevel(int index) {
        
        levelIndex = index;
        state = 6;
    }
    
    /**
     * index is a menu entry, in the order of menuItems.
     */
    public final void handleCommand(int index) 
    {
        switch(index)
        {
            case 0: // resume game
                
                // Resumes the screen saved when star opened the menu. onEnter is skipped silently
                // when it throws, for example when no level exists yet.
                state= previousState; 
                try{
                	levelScreen.onEnter();
                	}
                catch (Exception e){}
                paused = false;
                return;
                
            case 1: // start game
        		keyUp[6] = false;
        		score = 0;
                setLevel(1);
                return;
                
            case 2: // high scores
				state= 16;
				return;
			case 3:
			state=14; 
			return;
		case 4:
			state=18;
			return;
                
            case 5: // exit game
            	
            	// Setting midlet.exiting ends the run loop, which then destroys the application.
            	midlet.exiting = true;
                break;
        }
    }
    
    /**
     * Centres horizontally at a fixed y of 260. A dark copy goes first, then a white copy one
     * pixel right and down, which gives a shadow. Example: with a 240-pixel canvas and a 100-pixel
     * string, the copies are drawn at x 70 and 71.
     */
    private void drawCenteredText(Graphics g, String s, Font f)
    { 
		int fontWidth= f.stringWidth(s);
	int labelX = -1;

        labelX = (getWidth() - fontWidth)/2;

		g.setFont(f);
        g.setColor(0x404040);
        g.drawString(s, labelX, 260, Graphics.TOP | Graphics.LEFT);
        g.setColor(0xffffff);
        g.drawString(s, labelX + 1, 261, Graphics.TOP | Graphics.LEFT);
    }
    
    /**
     * Centres the image on both axes using the current canvas size.
     */
    private void drawCenteredImage(Graphics g, Image img)
	{
		g.setColor(0xffffff);
    	g.drawImage(img, (getWidth() - img.getWidth())/2, (getHeight() - img.getHeight())/2, Graphics.TOP | Graphics.LEFT);
	}
    
    /**
     * Flushes first, so the pause text drawn here only appears at the next flush. The text shows
     * on the frames where blinkOn is true, and blinkOn flips about every 500 ms.
     */
    private synchronized void drawStatus(Graphics g) {
        
        flushGraphics();
        
        // blinking pause text
        if(paused) {
        
            if(blinkOn)
				drawCenteredText(g, Strings.get(24), titleFont);

			blinkTimer += elapsed;
            if(blinkTimer > 500) {
				blinkOn = !blinkOn;
	  		 	blinkTimer = 0;
            } 
        }
	}

    /**
     * Millisecond accumulators. introTimer serves state 1, stateTimer states 2 and 19, splashTimer
     * state 3, and menuTimer state 12.
     */
    private long stateTimer = 0; 
    private long introTimer = 0;
    private long menuTimer = 0; 
    private long splashTimer = 0;
    
    /**
     * Centres the string on x and y by subtracting half its width and height. Example: a string 60
     * pixels wide and 14 high at (120, 309) is drawn at (90, 302). The whole screen is filled with
     * the background colour first, erasing anything drawn earlier in the frame.
     */
    private void drawTextAt(Graphics g, String str, Font font, int x, int y) {
		
    	int w = font.stringWidth(str)/2; 
    	int h = font.getHeight()/2;
    	
    	x = x - w;
		y = y - h;
		
		final Graphics grs = g;
		
		grs.setColor(0x34b1e5);
		grs.fillRect(0, 0, screenWidth,screenHeight);
		
		grs.setFont(font);
        grs.setColor(0x404040);
        grs.drawString(str, x, y, Graphics.TOP | Graphics.LEFT);
        grs.setColor(0xffffff);
        grs.drawString(str, x + 1, y + 1, Graphics.TOP | Graphics.LEFT);
		return;	
    }
    
	/**
	 * Runs on the event thread. It sets the held flag and clears the release latch for each key.
	 * Movement keys also change the player's animation.
	 */
	public final void keyPressed(int code) {
    	
		// The game action is checked first. Keypad codes are consulted only when the key has no
		// action.
		int action = getGameAction(code);
		
		// 0 means the key has no game action, so the keypad code is checked instead.
		switch(action) 
		{
	    case DOWN:
	 		 keyDown[ 5] = true;
			keyUp[ 5] = false;
			 break;
	    case FIRE: 
	 		 keyDown[ 6] = true;
			keyUp[ 6] = false;
			 break;
	    case UP:
	    	keyDown[ 4] = true;
			keyUp[ 4] = false;
			
			// Pressing up restarts the jump animation. If the player call throws, the exception is
			// ignored.
			if(keyDown[ 4]) {
				
				try{
					player.setFrameSequence(null);
					player.setFrameSequence(Peacock.jumpFrames);
				}catch(Exception e){}
			}
			break;
	    case LEFT:
	    	keyDown[ 2] = true;
			keyUp[ 2] = false;
			if(keyDown[ 2]) {
				try{
					// The walk frames are installed only when the current sequence length is not
					// 4. Otherwise the existing sequence is left running.
					if(player.getFrameSequenceLength()!=4) {
					
						player.setFrameSequence(null);
						player.setFrameSequence(Peacock.walkFrames);
					
					}
				}catch(Exception e){}
			}
			break;
	    case RIGHT:
	    	keyDown[ 3] = true;
			keyUp[ 3] = false;
			if(keyDown[ 3]) {
				try{
					if(player.getFrameSequenceLength()!=4) {
					
						player.setFrameSequence(null);
						player.setFrameSequence(Peacock.walkFrames);
					
					}
				}catch(Exception e){}
			}
			break;
	    case 0:
	    	switch(code) {
				// Keypad fallbacks: 4 left, 6 right, 2 up, 8 down, 5 fire. They use the same slots
				// as the game actions.
				case KEY_NUM4:
					keyDown[ 2] = true;
					keyUp[ 2] = false;
			
					if(keyDown[ 2]){
						
						if(player.getFrameSequenceLength()!=4) {
						
							player.setFrameSequence(null);
							player.setFrameSequence(Peacock.walkFrames);
						
						}
					}
					break;
				case KEY_NUM5:
			    	keyDown[ 6] = true;
					keyUp[ 6] = false;
					break;

				case KEY_NUM6:
					keyDown[ 3] = true;
					keyUp[ 3] = false;
				
					if(keyDown[ 3]){
									
						if(player.getFrameSequenceLength()!=4) {
						
							player.setFrameSequence(null);
							player.setFrameSequence(Peacock.walkFrames);
						
						}
					}
					break;
	
				case KEY_NUM2:
			    	keyDown[ 4] = true;
					keyUp[ 4] = false;
					if(keyDown[ 4]) {

						 try {
						     player.setFrameSequence(null);
					    	 player.setFrameSequence(Peacock.jumpFrames);
						 } catch(Exception e) {}
					}
					break; 
				
				case KEY_NUM8:
			        keyDown[ 5] = true;
					keyUp[ 5] = false;
					break;	

				  default:
				     break;
	    	}
	    	break;
	    }	
	    // left soft key
	    if(code==-6)
	    {
		keyDown[ 7] = true;
		keyUp[ 7] = false;
	    }
	    // right soft key
	    if(code==-7)
	    {
		keyDown[ 8] = true;
		keyUp[ 8] = false;
	    }
		// The star key opens the menu directly from the key event and saves the state for Resume,
		// unless the menu is already open. onExit() may throw while no level exists, and that is
		// ignored.
		if(code == KEY_STAR) {
		
			keyDown[ 0] = true;
			keyUp[ 0] = false;
			
			if(keyDown[ 0]) {
				
				if(state != 5)
					previousState = state;
				try{
					levelScreen.onExit();
                                    }
				catch (Exception e){}
                                paused = false;
				openMenu();
			}
		}
	}
	
	/**
	 * Mirror of keyPressed. It clears the held flag and sets the release latch that the game
	 * thread consumes. Releasing a movement key sets the player back to idle frames.
	 */
	public final void keyReleased(int code) {
		
		int action = getGameAction(code);
		
		// Left, right and up also install the idle animation. Exceptions from the player are
		// ignored.
		switch(action) {
	    case DOWN:
		keyDown[ 5] = false;
		keyUp[ 5] = true;
		break;
	    case FIRE:
		keyDown[ 6] = false;
		keyUp[ 6] = true;
		break;

	    case 0:
		switch(code){
	    	case KEY_NUM4:
	     		keyDown[ 2] = false;
	     		keyUp[ 2] = true;
	     		
	     		if(keyUp[ 2]) {
				 
	     			try {
			    	player.setFrameSequence(null);
			     	player.setFrameSequence(Peacock.idleFrames);
			     		
			     	 }catch(Exception e) {}
	     		}
	     		
	     		break;
	     	case KEY_NUM5:
				keyDown[ 6] = false;
				keyUp[ 6] = true;
						
				break;
	     	case KEY_NUM6:
	     		keyDown[ 3] = false;
	     		keyUp[ 3] = true;
	     		
	     		if(keyUp[ 3]) {
			    		 
			    	try {
			    		player.setFrameSequence(null);
			    		player.setFrameSequence(Peacock.idleFrames);
			
			    		}catch(Exception e){ }
	     		}
	     		
	     		break;
	     	case KEY_NUM2:
	     		keyDown[ 4] = false;
				keyUp[ 4] = true;
					
			     if(keyUp[ 4]) {
		
			    	 try {
					     player.setFrameSequence(null);
				    	 player.setFrameSequence(Peacock.idleFrames);
					 }catch(Exception e) { }
			     }
			     
			     break;
				
	     	case KEY_NUM8:
	     		keyDown[ 5] = false;
	     		keyUp[ 5] = true;
	     		break;
	     	
		}
		break;
	    case RIGHT:
		keyDown[ 3] = false;
		keyUp[ 3] = true;
		
		if(keyUp[ 3]) {
		    
		    try {
		    player.setFrameSequence(null);
		    player.setFrameSequence(Peacock.idleFrames);
		    }catch(Exception e) {}
	     }
		break;
	    case UP:
		keyDown[ 4] = false;
		keyUp[ 4] = true;
		
		if(keyUp[ 4]) {
		    
		    try {
		    player.setFrameSequence(null);
		    player.setFrameSequence(Peacock.idleFrames);
		    }catch(Exception e) {}
	     }
		break;
	    case LEFT:
		
	    	keyDown[ 2] = false;
		keyUp[ 2] = true;

	     if(keyUp[ 2]) {

		 try {
		     player.setFrameSequence(null);
		     player.setFrameSequence(Peacock.idleFrames);
		    }catch(Exception e) {}
	     }
	 
	     break;
	    }
	 
	    // left soft key
	    if(code==-6)
	    {
		keyDown[ 7] = false;
		keyUp[ 7] = true;   
	    }
	    // right soft key
	    if(code==-7)
	    {
		keyDown[ 8] = false;
		keyUp[ 8] = true;   
	    }
	    
		// Releasing star ends the held state. This is what stops the menu from treating star as
		// still down.
		if(code == KEY_STAR) {
			
			keyDown[ 0] = false;
			keyUp[ 0] = true;
		}
		
		// Pound is recorded only on release. keyPressed has no case for it.
		if(code == KEY_POUND) {
			
			keyDown[1] = false;
			keyUp[1] = true;
		}
	}
	
	public final void showNotify()
	{	
	}
	
	/**
	 * Called when the canvas is hidden, for example when the name form replaces it. It marks the
	 * MIDlet as paused.
	 */
	public final void hideNotify()
	{
		midlet.paused = true;
	}
	
}
