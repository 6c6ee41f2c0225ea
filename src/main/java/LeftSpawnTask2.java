/*
 * A timer task that keeps at most one venom out per side of a LeftArena: a live spawner makes one
 * only when its own list is empty and the player is not touching it.
 */
import java.util.TimerTask;

final class LeftSpawnTask2 extends TimerTask {

	private final LeftArena owner;

	LeftSpawnTask2(LeftArena gamePane) {
		this.owner = gamePane;
	}

	public final void run() {
		if (LeftArena.leftSpawner(owner) != null && !LeftArena.leftSpawner(owner).dead && 
		!owner.player.collidesWith(LeftArena.leftSpawner(owner), true) && 
		LeftArena.leftFruits(owner).size() == 0) {
			Fruit newFruit = LeftArena.leftSpawner(owner).spawnFruitNearby(LeftArena.fruitImage(owner));
			if (LeftArena.leftFruits(owner) != null) {
				LeftArena.leftFruits(owner).addElement(newFruit);
				owner.actors.addElement(newFruit);
				// Index 1 puts the venom just under the topmost layer, which build makes the
				// player, so it draws over the ground and backdrops.
				owner.layers.insert(newFruit, 1);
			}
		}
		// The right side follows the same rules with its own list, so both sides can have a venom
		// out at once.
		if (LeftArena.rightSpawner(owner) != null && !LeftArena.rightSpawner(owner).dead	&&
		!owner.player.collidesWith(LeftArena.rightSpawner(owner), true) &&
		LeftArena.rightFruits(owner).size() == 0) {
			Fruit newFruit = LeftArena.rightSpawner(owner).spawnFruitNearby(LeftArena.fruitImage(owner));
			if (LeftArena.rightFruits(owner) != null){
				LeftArena.rightFruits(owner).addElement(newFruit);
				owner.actors.addElement(newFruit);
				owner.layers.insert(newFruit, 1);
			}
		}
	}
}
