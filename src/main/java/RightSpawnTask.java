/*
 * Timer task that feeds the right list. When the spawner's tree exists, is alive, is not touching
 * the player and the right list is empty, it makes one fruit at the tree's top-left corner and
 * adds it to the right list, the item list and the layers.
 */
import java.util.TimerTask;

final class RightSpawnTask extends TimerTask {

    private final EnemySpawner spawner;

    RightSpawnTask(EnemySpawner spawner) {
        this.spawner = spawner;
    }

    public final void run() {
        if (spawner.getTree() != null && !spawner.getTree().dead) {
            if (!spawner.player.collidesWith(spawner.getTree(), true)) {
                if (spawner.getRightList().size() == 0) {
                    Fruit fruit = spawner.getTree().spawnFruit(spawner.getImage());

                    if (spawner.getRightList() != null) {
                        spawner.getRightList().addElement(fruit);
                        spawner.items.addElement(fruit);
                        // Index 1 places the fruit just behind layer 0 in the layer order.
                        spawner.layers.insert(fruit, 1);
                    }
                }
            }
        }

        if (spawner.getBush() != null && !spawner.getBush().dead) {
            spawner.player.collidesWith(spawner.getBush(), true);
        }
    }
}
