package app.layout;

import android.view.View;

/**
 * The bounds a list layout checks its children against: its children, the space inside its
 * padding and the decorated edges of a child.
 */
public interface LayoutHelper {
    View getChildAt(int index);

    int getChildCount();

    int getAvailableSpace();

    int getDecoratedLeft(View view);

    int getDecoratedRight(View view);
}
