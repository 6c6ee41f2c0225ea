/*
 * A timer task for a GameField's single spawner: while it lives, the player isn't touching it and
 * no venom is out, it adds one venom to the list, the actors and the layers.
 */
import java.util.TimerTask;

final class RightSpawnTask2 extends TimerTask {

	private final GameField owner;

	RightSpawnTask2(GameField gamePane) {
		this.owner = gamePane;
	}

	public final void run() {
		if (GameField.spawner(owner) != null && !GameField.spawner(owner).dead && 
		!owner.player.collidesWith(GameField.spawner(owner), true) &&
		GameField.fruits(owner).size() == 0) {
			Fruit newFruit = GameField.spawner(owner).spawnFruitNearby(GameField.fruitImage(owner));
			if (GameField.fruits(owner) != null) {
				GameField.fruits(owner).addElement(newFruit);
				owner.actors.addElement(newFruit);
				owner.layers.insert(newFruit, 1);
			}
		}
	}
}
