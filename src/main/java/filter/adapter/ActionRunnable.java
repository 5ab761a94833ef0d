package filter.adapter;

import de.zalmebex.android.core.ui.deals.views.FilterPanel;
import de.zalmebex.android.flight.ui.search.views.FilterPreview;
import de.zalmebex.android.core.ui.deals.views.SubmitButton;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs the wrapped function. The value of kind picks which view class is touched first.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Function0 action;

    public ActionRunnable(Function0 function0, int kind) {
        this.kind = kind;
        this.action = function0;
    }

    /** The form the filter screens use: only the function, run like the default kind. */
    public ActionRunnable(Function0 function0) {
        this(function0, 2);
    }

    @Override // java.lang.Runnable
    public final void run() {
        Function0 lambda = this.action;
        // each case first reads a static field of the view class, which initialises that class
        switch (this.kind) {
            case 0: {
                int defaultValue = FilterPanel.DEFAULT_VALUE;
                lambda.invoke();
                break;
            }
            case 1: {
                int defaultValue = FilterPreview.DEFAULT_VALUE;
                lambda.invoke();
                break;
            }
            // Every kind other than 0 and 1 goes to SubmitButton.
            default: {
                int defaultCount = SubmitButton.DEFAULT_INDEX;
                lambda.invoke();
                break;
            }
        }
    }
}
