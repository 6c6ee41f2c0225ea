/**
 * One row of the high-score table: a player's name and score.
 */
public final class ScoreEntry {
    public final String name;
    public final long score;

    public ScoreEntry(String name, long score) {
        this.name = name;
        this.score = score;
    }
}
