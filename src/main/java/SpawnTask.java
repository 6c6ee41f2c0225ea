/*
 * Timer job that, on each run, may spawn one fruit from the upper actor and one from the lower
 * actor of a GameField. An actor spawns only when it exists, is alive, does not collide with the
 * player and has an empty queue. The new fruit then goes into that actor's queue, the field's
 * fruit list and its layers.
 */
import java.util.TimerTask;

final class SpawnTask extends TimerTask {

    private final GameField screen;

    SpawnTask(GameField gameField) {
        screen = gameField;
    }

    @Override
    public final void run() {
        if (GameField.upperActor(screen) != null && !GameField.upperActor(screen).dead)
            if (!screen.player.collidesWith(GameField.upperActor(screen), true) && GameField.upperQueue(screen).size() == 0) {
                Fruit fruit = GameField.upperActor(screen).spawnFruit(GameField.fruitImage(screen));
                if (GameField.upperQueue(screen) != null) {
                    GameField.upperQueue(screen).addElement(fruit);
                    screen.fruits.addElement(fruit);
                    // Index 1 keeps the layer at index 0 drawn above the fruit.
                    screen.layers.insert(fruit, 1);
                }
            }
        if (GameField.lowerActor(screen) != null && !GameField.lowerActor(screen).dead)
            if (!screen.player.collidesWith(GameField.lowerActor(screen), true) && GameField.lowerQueue(screen).size() == 0) {
                Fruit fruit = GameField.lowerActor(screen).spawnFruitAbove(GameField.fruitImage(screen));
                if (GameField.lowerQueue(screen) != null) {
                    GameField.lowerQueue(screen).addElement(fruit);
                    screen.fruits.addElement(fruit);
                    screen.layers.insert(fruit, 1);
                }
            }
    }
}
