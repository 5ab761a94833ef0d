package suggester;

import C0.v0_2;

import android.view.View;

public final class SuggesterViewHolder extends v0_2 {
    /**
     * Holds only itemView and looks up no child views.
     */
    public SuggesterViewHolder(View itemView) {
        super(itemView);
    }
}
