/*
 * Adapts an Android view to window-relative geometry: its bounding rectangle and its centre point,
 * both offset by the view's position in its window.
 */
package app.telmetec;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

public final class TelmeTec implements EntityAdapter {
    public final View view;

    public TelmeTec(View view) {
        this.view = view;
    }

    @Override
    public final Rect getWindowBounds() {
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        int startX = loc[0];
        int startY = loc[1];
        // Size here is the measured size, while getWindowCenter uses the laid-out size, and the
        // two can differ.
        int endX = startX + view.getMeasuredWidth();
        int endY = startY + view.getMeasuredHeight();
        return new Rect(startX, startY, endX, endY);

    }

    @Override
    public final Point getWindowCenter() {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Integer halves round down: at (100, 40) with size 50 by 21 the centre is (125, 50).
        int x = location[0] + view.getWidth() / 2;
        int y = location[1] + view.getHeight() / 2;
        return new Point(x, y);
    }
}
