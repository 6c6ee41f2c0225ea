/*
 * Self-moving Peacock that travels 5 px per update in one direction and tests every actor for a
 * hit after each step. Each move shifts the history in prevScrollX/lastScrollX or
 * prevScrollY/lastScrollY before it changes scrollX or scrollY, and Actor's checks roll back to
 * that history. An actor's handlePlayerHit can clear alive and remove this object from the game's
 * layers and items.
 */
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class Player2 extends Peacock {

	public boolean alive = false;
	public boolean movingLeft = false;
	private int tick = 0;

	final void update() {
		tick++;

		if (movingLeft) {
			moveLeft(5);
		} else {
			moveRight(5);
		}

		// Adds an extra step on even ticks up to 10, so the first ten updates cover 10 x 5 + 5 x 5
		// = 75 px and later updates 5 px each.
		if (tick % 2 == 0 && tick <= 10) {

			if (movingLeft) {
				moveLeft(5);
			} else {
				moveRight(5);
			}
		}
	}

	Player2(Image image, int x, int y, GameScreen g, Peacock level1) {
		super(image, x, g);

		setPosition(x, y);
	}

	/**
	 * Keeps the horizontal position at scrollX and changes only y.
	 */
	final void setY(int y1) {
		setPosition(scrollX, y1);
	}

	private void moveRight(int x) {
		// The history is shifted before moving so Actor.checkPlayerContact can undo exactly this
		// step.
		prevScrollX = lastScrollX;
		lastScrollX = scrollX;
		scrollX += 5;
		
		move(5, 0);
		if (actors != null) {
			Enumeration enumerator = actors.elements();

			while (enumerator.hasMoreElements()) {
				Actor actor = (Actor) enumerator.nextElement();

				actor.handlePlayerHit(this);
			}
		}
	}

	final void moveUp(int y) {
		prevScrollY = lastScrollY;
		lastScrollY = scrollY;
		scrollY -= y;
		onGround = false;
		setPosition(scrollX, scrollY);

		if (actors != null) {
			Enumeration enumerator = actors.elements();

			while (enumerator.hasMoreElements()) {
				Actor actor = (Actor) enumerator.nextElement();

				actor.handlePlayerHit(this);
			}
		}
	}

	final void moveDown(int y) {
		prevScrollY = lastScrollY;
		lastScrollY = scrollY;
		scrollY += y;
		onGround = false;
		setPosition(scrollX, scrollY);

		if (actors != null) {
			Enumeration enumerator = actors.elements();

			while (enumerator.hasMoreElements()) {
				Actor actor = (Actor) enumerator.nextElement();

				actor.handlePlayerHit(this);
			}
		}
	}

	private void moveLeft(int x) {
		prevScrollX = lastScrollX;
		lastScrollX = scrollX;
		scrollX -= 5;
		
		move(-5, 0);
		if (actors != null) {
			Enumeration enumerator = actors.elements();

			while (enumerator.hasMoreElements()) {
				Actor actor = (Actor) enumerator.nextElement();

				actor.handlePlayerHit(this);
			}
		}
	}

	final void setActors(Vector items) {
		actors = items;
	}
}
