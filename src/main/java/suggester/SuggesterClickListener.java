/*
 * Click listener for suggester rows. The type number decides whether the bound item is read as a
 * SuggesterMain or a SuggesterSecondary, and in both cases its airport goes to the adapter's
 * onLabelClick function.
 */
package suggester;

import android.view.View;

import app.suggester2.SuggesterItem;
import app.suggester2.SuggesterMain;
import app.suggester2.SuggesterSecondary;

public final class SuggesterClickListener implements View.OnClickListener {
    public final int type;
    public final SuggesterAdapter adapter;
    public final SuggesterItem item;

    /**
     * Type 0 needs a SuggesterMain item and any other type needs a SuggesterSecondary, or the
     * click throws ClassCastException. onLabelClick is read from the adapter at click time.
     */
    public SuggesterClickListener(SuggesterAdapter adapter, SuggesterItem item, int i) {
        this.type = i;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                {
                    SuggesterMain label = (SuggesterMain) item;
                    adapter.onLabelClick.invoke(label.airport);
                    return;
                }
            default:
                {
                    SuggesterSecondary label = (SuggesterSecondary) item;
                    adapter.onLabelClick.invoke(label.airport);
                    return;
                }
        }
    }
}
