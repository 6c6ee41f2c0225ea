/**
 * Table of UI texts looked up by index, where get always reads row 0, for example get(25) gives
 * "Enter your name". Row 0 and the second row both hold 35 entries in the same index order, so
 * valid indices are 0 to 34; any other index throws ArrayIndexOutOfBoundsException. The second row
 * differs at some positions, such as index 2 ("Best times" instead of "High Scores"), but get
 * never reads it.
 */
public final class Strings {

	private static final String[][] TEXTS = {
			{
					"Resume",
					"New game",
					"High Scores",
					"Help",
					"About",
					"Credits",
					"Quit",
					"Loading, please wait...",
					"Presents",
					"Level",
					"Game Over",
					"Congradulations !!",
					"Level Completed",
					"Press Fire/5 key to start",
					"Controls",
					"Keys",
					"Actions",
					"Move up",
					"move down",
					"Move left",
					"Move right",
					"Select (Fire)",
					"Menu",
					"Pause",
					"Paused",
					"Enter your name",
					"OK",
					"Actions",
					"Score",
					"3",
					"2",
					"1",
					"Go",
					"Try Again",
					"PRESS FIRE TO GO BACK"
					},
					{"Resume", "New game", "Best times", "Game controls",
						"How to play", "Credits", "Quit", "Loading, please wait...",
						"Presents", "Level", "Game Over", "You Win", "Level Completed",
						"Press Fire to Start", "Controls", "Keys", "Actions", "Move up",
						"move down", "Move left", "Move right", "Select (Fire)", "Menu",
						"Pause", "Paused", "Enter your name", "OK", "Actions", "Score",
						"3", "2", "1", "Go", "Try Again", "Adventurous Krishna is a very adventuruos game.\nThe objective of the game is to finish level in very short time.\nBe careful! Demons will eat you. Escape from them. Eat fruits.\nMore levels, more Enemies. Kill all Enemies and finally find Kamsa and Kill him.\nGood Luck!\n" }
			};

    public static String get(int index) {
        return TEXTS[0][index];
    }
}
