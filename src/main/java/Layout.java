/**
 * A screen rectangle: the menu centres its rows between left and right, below top.
 */
public final class Layout {
    public final int left;
    public final int top;
    public final int right;
    private final int height;

    public Layout(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.right = left + width;
        this.height = height;
    }

    public int height() {
        return height;
    }
}
