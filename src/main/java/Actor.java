/*
 * Base sprite for the objects a level places around the player. Each one holds the Peacock it
 * tests collisions against, and it changes that Peacock's scroll, ground and score state.
 * Subclasses override checkPlayerContact and checkPlayerLanding to choose what touching does; the
 * base versions undo one step of the Peacock's scroll history when they find a hit. Player2 calls
 * handlePlayerHit on each of its moves, and that method settles both sides of a collision.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Actor extends Sprite {
    boolean harmful = false;
    boolean dead = false;
    int startX;
    Peacock level;
    public int y;
    public int previousX;
    /**
     * Score passed to level.addScore when handlePlayerHit removes this actor.
     */
    int value = 50;
    protected int speed = 3;
    public boolean powered = false;
    /**
     * While powered, each Player2 hit takes one life, and once lives is 0 the next hit removes the
     * actor, so the default 5 absorbs five hits and the sixth removes it.
     */
    public int lives = 5;
    public boolean grounded = true;

    Actor(Image image, Peacock level1, int x, int y1) {
        super(image);
        level = level1;
        startX = x;
        setPosition(startX, y1);
    }

    final void boostSpeed(int increase) {
        speed = 10;
    }

    public final void setValue(int i) {
        value = i;
    }

    void checkPlayerContact() {
        // A hit counts only when the Peacock's Y is at or past previousX. The Peacock is then set
        // to y and its horizontal scroll goes back one step: scrollX takes lastScrollX and
        // lastScrollX takes prevScrollX.
        if (level.collidesWith(this, true) && level.getY() >= previousX) {
            level.setY(y);
            level.scrollX = level.lastScrollX;
            level.lastScrollX = level.prevScrollX;
            grounded = false;
            return;
        }
        grounded = true;
    }

    void checkPlayerLanding(boolean bouncing) {
    	System.out.println(super.getX() + " trunX " + super.getY() + " trunkY " + level.getX() + " manX " + level.getY() + " manY " + level.collidesWith(this, true));
    	
        if (level.collidesWith(this, true)) {
            // Only an exact match of the Peacock's Y with previousX counts as a landing; the
            // vertical history is then rolled back one step and the Peacock is placed at the
            // restored scrollY.
            if (level.getY() == previousX) {
                level.onGround = bouncing;
                level.falling = !bouncing;
                level.scrollY = level.lastScrollY;
                level.lastScrollY = level.prevScrollY;
                level.setY(level.scrollY);
            }
        }
    }

    void handlePlayerHit(Player2 man) {
    	
        if (man.collidesWith(this, true)) {
        	if( harmful == true) {
        		if( powered == true) {
        			if( lives == 0) {
		                level.actors.removeElement(this);
		                level.game.layers.remove(this);
		                dead = true;
		                level.addScore(value);
        			} else {
        				lives--;
        			}
	        	} else {
		            level.actors.removeElement(this);
		            level.game.layers.remove(this);
		            dead = true;
		            level.addScore(value);
	        	}
        	}
        	
        	// The Player2 is removed on every overlap, harmful or not; only harmful actors are
        	// themselves removed or lose a life.
        	man.alive = false;
        	man.game.layers.remove(man);
        	level.game.items.removeElement(man);
            
        }
    }
}
