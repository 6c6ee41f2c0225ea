/*
 * Timer task that feeds the left list. When the spawner's bush exists, is alive, is not touching
 * the player and the left list is empty, it makes one fruit above the bush and adds it to the left
 * list, the item list and the layers.
 */
import java.util.TimerTask;

final class LeftSpawnTask extends TimerTask {

    private final EnemySpawner spawner;

    LeftSpawnTask(EnemySpawner spawner) {
        this.spawner = spawner;
    }

    public final void run() {
        if (spawner.getTree() != null && !spawner.getTree().dead) {
            spawner.player.collidesWith(spawner.getTree(), true);
        }

        if (spawner.getBush() != null && !spawner.getBush().dead) {
            if (!spawner.player.collidesWith(spawner.getBush(), true)) {
                // An empty left list is the gate, so only one fruit from this task is outstanding
                // until something else clears the list.
                if (spawner.getLeftList().size() == 0) {
                    Fruit fruit = spawner.getBush().spawnFruitAbove(spawner.getImage());

                    if (spawner.getLeftList() != null) {
                        spawner.getLeftList().addElement(fruit);
                        spawner.items.addElement(fruit);
                        spawner.layers.insert(fruit, 1);
                    }
                }
            }
        }
    }
}
