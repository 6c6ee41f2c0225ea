/*
 * Timer task that makes one fruit from the spawner's tree on each run. It does so only while the
 * tree exists and is alive, the player is not touching it and the list is empty, then registers
 * the fruit in the list, the item list and the layers.
 */
import java.util.TimerTask;

final class ItemSpawnTask extends TimerTask {

    private final ItemSpawner spawner;

    ItemSpawnTask(ItemSpawner spawner) {
        this.spawner = spawner;
    }

    public final void run() {
        if (spawner.getTree() != null && !spawner.getTree().dead) {
            if (!spawner.player.collidesWith(spawner.getTree(), true)) {
                if (spawner.getList().size() == 0) {
                    Fruit fruit = spawner.getTree().spawnFruit(spawner.getImage());

                    if (spawner.getList() != null) {
                        spawner.getList().addElement(fruit);
                        spawner.items.addElement(fruit);
                        // Index 1 places the fruit just behind layer 0 in the layer order.
                        spawner.layers.insert(fruit, 1);
                    }
                }
            }
        }
    }
}
