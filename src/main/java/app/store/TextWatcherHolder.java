package app.store;

import android.widget.EditText;

/**
 * Holds the edit text whose typed text is watched.
 */
public final class TextWatcherHolder {
    public final EditText widget;

    public TextWatcherHolder(EditText widget) {
        this.widget = widget;
    }
}
