package de.zalmebex.android.flight.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.Supplier;

/** Reads what a list on a started screen shows, waiting for background loads to reach it. */
public final class ShownText {

    private ShownText() {
    }

    /**
     * Idles the main looper, lays out the view with the given id and collects its texts, until they
     * contain expected or five seconds pass; returns the last texts read ("" if the view never showed).
     */
    public static String waitFor(Activity activity, int viewId, String expected) throws InterruptedException {
        return waitFor(() -> activity.findViewById(viewId), expected);
    }

    /** As above, for the view that the supplier gives each time. */
    static String waitFor(Supplier<View> shownView, String expected) throws InterruptedException {
        String shown = "";
        for (int i = 0; i < 300 && !shown.contains(expected); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            View view = shownView.get();
            if (view != null) {
                view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                view.layout(0, 0, 1080, 1920);
                shown = texts(view);
            }
        }
        return shown;
    }

    /** The texts of the view and its descendants, each followed by "|". */
    static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }
}
