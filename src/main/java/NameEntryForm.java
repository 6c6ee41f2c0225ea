/*
 * Form that asks for the player's name in an 11-character field. When OK is pressed, it stores the
 * name, opens the GameScreen menu and shows the GameScreen again. The title comes from Strings
 * index 2, the field label from index 25 and the button from index 26.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class NameEntryForm extends Form implements CommandListener {
    private Display display;
    private GameScreen gameScreen;
    private String name;
    private TextField nameField;
    private Command okCommand;

    public NameEntryForm(Display d, GameScreen g) {
        super(Strings.get(2));
        display = d;
        gameScreen = g;
        setCommandListener(this);
        name = "Player";
        nameField = new TextField(Strings.get(25) + ":", "", 11, TextField.ANY);
        append(nameField);
        nameField.setString("");
        okCommand = new Command(Strings.get(26), Command.OK, 1);
        addCommand(okCommand);
    }

    public final void commandAction(Command c, Displayable d) {
        if (c == okCommand) {
            name = nameField.getString();
            // An empty entry falls back to the default name, so getName never returns an empty
            // string.
            if (name.length() == 0) {
                name = "Player";
            }
            gameScreen.openMenu();
            display.setCurrent(gameScreen);
        }
    }

    public final String getName() {
        return name;
    }
}
