package app.view;

import android.view.View;

/**
 * An accessibility action on a paged view: moves it one page back.
 */
public interface ViewHelper {
    boolean scrollToPreviousPage(View view);
}
