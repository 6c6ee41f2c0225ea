/*
 * Vertical text menu that draws its options centred in a layout area and moves a highlight with
 * the up and down key flags, passing the choice to GameScreen.handleCommand on fire. With
 * wrapAtZero false, option 0 is neither drawn nor selectable, so rows and selection run from 1 to
 * optionCount - 1. handleInput repaints the background and consumes GameScreen.keyUp flags, and
 * paint draws the rows starting below menuTop.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class Menu {
    private String options[];
    private int optionCount;
    private int selected = 0;
    private Layout layout;
    private Font font = Font.getFont(0, 0, 16);
    private int menuTop;
    /**
     * Decides whether option 0 is part of the menu. The constructor sets it false and computes
     * menuTop from that value, so changing it later does not move the menu.
     */
    public boolean wrapAtZero = false;

    public Menu(String[] controls, int optionCount, Layout layout, Font font) {
        options = controls;
        // The count is fixed at 6, so options must hold at least 6 strings for paint.
        this.optionCount = 6;
        this.layout = layout;
        this.font = font;
        wrapAtZero = false;

        if (wrapAtZero) {
            menuTop = (this.layout.height() - (this.font.getHeight() * this.optionCount + 5 * (this.optionCount - 1))) / 3;
        } else {
            // Vertical centring term: with 6 options and option 0 hidden, five rows plus four 5 px
            // gaps. For example, height 300 and a 16 px font give (300 - (80 + 20)) / 3 = 66.
            menuTop = (this.layout.height() - (this.font.getHeight() * (this.optionCount - 1) + 5 * (this.optionCount - 2))) / 3;
        }

        /* Start menu middle of the screen */
        menuTop += this.layout.top;
        resetSelection();
    }

    public final void resetSelection() {
        if (wrapAtZero) {
            selected = 0;
        } else {
            selected = 1;
        }
    }

    public final void handleInput(GameScreen g) {
        g.setFullScreenMode(true);
        /* Fill the background color */
        g.graphics.setColor(0x1399D1);
        g.graphics.fillRect(0, 0, 240, 320);
        g.graphics.drawImage(g.endBackground, 0, 0, Graphics.LEFT | Graphics.TOP);

        /* Key indices: 4 up, 5 down, 7 fire */
        if (wrapAtZero) {
            // Each flag is cleared as it is read, so one press moves the selection once.
            if (g.keyUp[4]) {
                g.keyUp[4] = false;
                selected--;

                if (selected < 0) {
                    selected = optionCount - 1;
                }
            }

            if (g.keyUp[5]) {
                g.keyUp[5] = false;
                selected++;

                if (selected >= optionCount) {
                    selected = 0;
                }
            }

            if (g.keyUp[7]) {
                g.keyUp[7] = false;
                g.handleCommand(selected);
            }
        } else {
            if (g.keyUp[4]) {
                g.keyUp[4] = false;
                selected--;

                // Going up from 1 reaches 0, which is hidden here, so the selection wraps to
                // optionCount - 1 (5 with six options).
                if (selected <= 0) {
                    selected = optionCount - 1;
                }
            }

            if (g.keyUp[5]) {
                g.keyUp[5] = false;
                selected++;

                if (selected >= optionCount) {
                    // Going down past the last option wraps to 1, the first visible one.
                    selected = 1;
                }
            }

            if (g.keyUp[7]) {
                g.keyUp[7] = false;
                g.handleCommand(selected);
            }
        }
    }

    public final void paint(Graphics g) {
        int y = menuTop + 20;
        int start;

        if (wrapAtZero) {
            start = 0;
        } else {
            start = 1;
        }

        for (int i = start; i < optionCount; i++) {
            // Centres the text between layout.left and layout.right.
            int x = layout.left + (layout.right - layout.left - font.stringWidth(options[i])) / 2;
            g.setFont(font);

            if (i == selected) {
            	// Dark text with a copy offset by 1 px gives a shadowed look; white marks the
            	// selected row, grey the others.
            	g.setColor(0x404040);
                g.drawString(options[i], x, y, Graphics.LEFT | Graphics.TOP);
                g.setColor(0xffffff);
                g.drawString(options[i], x + 1, y + 1, Graphics.LEFT | Graphics.TOP);

                /* Draw selection text */
                g.setColor(0x000000);
                // Drawn only when the loop reaches the selected row, at a fixed spot near the
                // bottom-left.
                g.drawString("Select", 2, 157, Graphics.LEFT | Graphics.BOTTOM);
            } else {
            	/* Draw menu text */
            	g.setColor(0x404040);
            	g.drawString(options[i], x, y, Graphics.LEFT | Graphics.TOP);
            	g.setColor(0x808080);
            	g.drawString(options[i], x + 1, y + 1, Graphics.LEFT | Graphics.TOP);
            	
                g.setColor(0x000000);
            }

            // Rows are spaced by the font height plus 5 px, the same gap menuTop assumes.
            y += font.getHeight() + 5;
        }
    }
}
