/*
 * The player sprite, kept at a fixed x while sideways moves shift the ground, three backdrops and
 * the actors the other way. moveScroll and moveScrollBack set frames and mirroring, scroll the
 * world, then let each actor test contact; an actor left not grounded shifts the moved actors,
 * ground and backdrops back. moveUp and moveDown change his height and let each actor test a
 * landing. State 17, set by loseLife, ends any move at once.
 */
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

public class Peacock extends Sprite {

	ParallaxLayer backdropNear;
	ParallaxLayer backdropMid;
	ParallaxLayer backdropFar;
	public int scrollX;
	public int scrollY;
	/**
	 * These hold scrollX and scrollY one and two moves back; Ledge rolls the vertical pair back
	 * when the player lands on it.
	 */
	public int lastScrollX;
	public int lastScrollY;
	public int prevScrollX;
	public int prevScrollY;
	public Vector actors;
	private int homeX;
	public boolean onGround = false;
	public boolean falling = false;
	public GameScreen game;
	public TiledLayer tiles;
	public int scrollLimit;
	private boolean dead;
	private int pauseCount = 0;
	public static int[] walkFrames = {0, 1, 2, 3};
	public static int[] jumpFrames = {4};
	public static int[] idleFrames = {6};

	public void setFrameSequence(int sequence[]) {
		super.setFrameSequence(sequence);
	}

	/**
	 * A nesting count: each pause adds one and each resume takes one off.
	 */
	public final void pause(int timerId) {
		pauseCount++;
	}

	public final void resume(int timerId) {
		pauseCount--;
	}

	public final void addScore(int value) {
		this.game.score += value;
	}

	void setY(int y) {
		this.setPosition(homeX, y);
	}

	public int lives = 5;
	public boolean invincible = false;

	final void moveScroll(int dx, boolean moving) {
		if (moving) {
			// A scrollY under scrollLimit means the player is above the floor; there he walks only
			// when onGround is set, as on a ledge.
			if (scrollY < scrollLimit) {
				if (onGround) {
					this.setTransform(TRANS_NONE);
					// walkFrames has four entries, so any other length means another sequence
					// shows: reset with null, then start the walk; otherwise step it on.
					if (this.getFrameSequenceLength() != 4) {
						setFrameSequence(null);
						setFrameSequence(walkFrames);
					} else {
						this.nextFrame();
					}
				} else {
					this.setTransform(TRANS_NONE);
				}
			} else {
				this.setTransform(TRANS_NONE);
				if (this.getFrameSequenceLength() != 4) {
					setFrameSequence(null);
					setFrameSequence(walkFrames);
				} else {
					this.nextFrame();
				}
			}
		} else {
			this.setTransform(TRANS_NONE);
		}
		// With a positive dx the ground moves right only while its left edge is at or left of 0: a
		// step from 0 leaves it at dx and later calls do nothing.
		if (tiles.getX() <= 0) {
			tiles.move(dx, 0);
			// Backdrops move one pixel per step whatever dx is, so they lag behind the ground.
			backdropNear.move(1, 0);
			backdropMid.move(1, 0);
			backdropFar.move(1, 0);
			game.facingLeft = true;
			prevScrollX = lastScrollX;
			lastScrollX = scrollX;
			scrollX += dx;
			if (actors != null) {
				Actor newActor;
				Vector movedActors = new Vector();
				// A copy: a pickup that is touched leaves the list, and no actor after it is skipped.
				Actor[] activeActors = new Actor[actors.size()];
				actors.copyInto(activeActors);
				for (int i = 0; i < activeActors.length; i++) {
					newActor = activeActors[i];
					newActor.move(dx, 0);
					movedActors.addElement(newActor);
					// Once a contact has cost a life (state 17), the loop stops with the remaining
					// actors unmoved.
					if (game.state == 17) {
						return;
					}
					newActor.checkPlayerContact();
					// A contact check that leaves grounded false blocks the step, and everything
					// moved so far shifts back.
					if (!newActor.grounded) {
						Enumeration runBackActors = movedActors.elements();
						while (runBackActors.hasMoreElements()) {
							newActor = (Actor) runBackActors.nextElement();
							newActor.move(-dx, 0);
						}
						tiles.move(-dx, 0);
						backdropNear.move(-1, 0);
						backdropMid.move(-1, 0);
						backdropFar.move(-1, 0);
						return;
					}
				}
			}
		}
	}

	void moveUp(int dy) {
		Actor newActor;
		this.prevScrollY = lastScrollY;
		lastScrollY = scrollY;
		scrollY -= dy;
		// He can't rise above y 0: from scrollY 2 a rise of 4 gives -2, which is taken back to 2.
		if (scrollY < 0) {
			scrollY += dy;
		}
		onGround = false;
		this.setPosition(homeX, scrollY);
		if (actors != null) {
			Enumeration activeActors = actors.elements();
			while (activeActors.hasMoreElements()) {
				newActor = (Actor) activeActors.nextElement();
				if (game.state == 17) {
					return;
				}
				// false tells each actor the player is rising; moveDown passes true.
				newActor.checkPlayerLanding(false);
			}
		}
	}

	void moveDown(int dy) {
		Actor newActor;
		this.prevScrollY = lastScrollY;
		lastScrollY = scrollY;
		scrollY += dy;
		onGround = false;
		this.setPosition(homeX, scrollY);
		if (actors != null) {
			Enumeration activeActors = actors.elements();
			while (activeActors.hasMoreElements()) {
				newActor = (Actor) activeActors.nextElement();
				if (game.state == 17) {
					return;
				}
				newActor.checkPlayerLanding(true);
			}
		}
	}

	final void moveScrollBack(int dx, boolean moving) {
		if (moving) {
			if (scrollY < scrollLimit) {
				if (onGround) {
					this.setTransform(TRANS_MIRROR);
					if (this.getFrameSequenceLength() != 4) {
						setFrameSequence(null);
						setFrameSequence(walkFrames);
					} else {
						this.nextFrame();
					}
				} else {
					this.setTransform(TRANS_MIRROR);
				}
			} else {
				this.setTransform(TRANS_MIRROR);
				if (this.getFrameSequenceLength() != 4) {
					setFrameSequence(null);
					setFrameSequence(walkFrames);
				} else {
					this.nextFrame();
				}
			}
		} else {
			this.setTransform(TRANS_MIRROR);
		}
		// Unlike moveScroll there is no edge test here: the ground always moves left by dx first.
		tiles.move(-dx, 0);
		backdropNear.move(-1, 0);
		backdropMid.move(-1, 0);
		backdropFar.move(-1, 0);
		game.facingLeft = false;
		prevScrollX = lastScrollX;
		lastScrollX = scrollX;
		scrollX -= dx;
		if (actors != null) {
			Actor newActor;
			Vector movedActors = new Vector();
			// A copy, as in moveScroll.
			Actor[] activeActors = new Actor[actors.size()];
			actors.copyInto(activeActors);
			for (int i = 0; i < activeActors.length; i++) {
				newActor = activeActors[i];
				newActor.move(-dx, 0);
				if (game.state == 17) {
					return;
				}
				newActor.checkPlayerContact();
				movedActors.addElement(newActor);
				if (!newActor.grounded) {
					Enumeration runBackActors = movedActors.elements();
					while (runBackActors.hasMoreElements()) {
						newActor = (Actor) runBackActors.nextElement();
						newActor.move(dx, 0);
					}
					tiles.move(dx, 0);
					backdropNear.move(1, 0);
					backdropMid.move(1, 0);
					backdropFar.move(1, 0);
					return;
				}
			}
		}
	}

	void setActors(Vector incomingActors) {
		this.actors = incomingActors;
	}

	public final void loseLife() {
		// While game.sleepPending is set no life is taken, though the checks below still run.
		if (!game.sleepPending) {
			--lives;
		}
		// At zero lives he is marked dead for isDead; otherwise state 17 halts any move in
		// progress.
		if (lives <= 0) {
			this.dead = true;
			return;
		}
		GameScreen.gameActive = true;
		game.state = 17;
	}

	public final boolean isDead() {
		return dead;
	}

	Peacock(Image image, int startX, int startY, GameScreen game) {
		// Frames are 22 by 34; the collision box covers the whole frame and the reference pixel
		// sits at its center.
		super(image, 22, 34);
		scrollX = 0;
		scrollY = startY;
		homeX = startX;
		this.setPosition(homeX, scrollY);
		this.game = game;
		this.defineCollisionRectangle(0, 0, getWidth(), getHeight());
		this.defineReferencePixel(getWidth()/2, getHeight()/2);
		setFrameSequence(idleFrames);
	}

	Peacock(Image image, int startX, GameScreen game) {
		// A single-frame sprite placed where the current player is, taking his x and y as its
		// scroll values.
		super(image);
		scrollX = game.player.getX();
		scrollY = game.player.getY();
		homeX = startX;
		this.setPosition(game.player.getX(), scrollY);
		this.game = game;
		this.defineCollisionRectangle(0, 0, getWidth(), getHeight());
	}
}
