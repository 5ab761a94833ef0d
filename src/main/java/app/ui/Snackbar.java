package app.ui;

/**
 * A bar shown above the system bars: it keeps the window insets it was last given and moves its
 * margins by them.
 */
public abstract class Snackbar {
    public int bottomInset;
    public int leftInset;
    public int rightInset;

    public abstract void updateMargins();
}
