/*
 * Timer job that, on each run, may spawn one fruit for each of an AltGameField's upper and lower
 * actors. An actor spawns only when it exists, is alive, is clear of the player and has an empty
 * queue. The new fruit then joins that actor's queue, the stage's fruit list and the layer
 * manager.
 */
import java.util.TimerTask;

/**
 * Same spawning rule as SpawnTask, but for AltGameField, with fruits made by each actor's own
 * spawn method from the level's fruit image.
 */
final class StageSpawnTask extends TimerTask {

    private final AltGameField stage;

    StageSpawnTask(AltGameField stage) {
        this.stage = stage;
    }

    @Override
    public final void run() {
        if (AltGameField.upperActor(stage) != null && !AltGameField.upperActor(stage).dead)
            if (!stage.player.collidesWith(AltGameField.upperActor(stage), true) && AltGameField.upperQueue(stage).size() == 0) {
                Fruit fruit = AltGameField.upperActor(stage).spawnFruit(AltGameField.fruitImage(stage));
                if (AltGameField.upperQueue(stage) != null) {
                    AltGameField.upperQueue(stage).addElement(fruit);
                    stage.fruits.addElement(fruit);
                    // Index 1 keeps the layer at index 0 drawn above the fruit.
                    stage.layers.insert(fruit, 1);
                }
            }
        if (AltGameField.lowerActor(stage) != null && !AltGameField.lowerActor(stage).dead)
            if (!stage.player.collidesWith(AltGameField.lowerActor(stage), true) && AltGameField.lowerQueue(stage).size() == 0) {
                Fruit fruit = AltGameField.lowerActor(stage).spawnFruitNearby(AltGameField.fruitImage(stage));
                if (AltGameField.lowerQueue(stage) != null) {
                    AltGameField.lowerQueue(stage).addElement(fruit);
                    stage.fruits.addElement(fruit);
                    stage.layers.insert(fruit, 1);
                }
            }
    }
}
