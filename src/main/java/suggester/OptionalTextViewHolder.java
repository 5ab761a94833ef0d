package suggester;

import C0.v0_2;

import android.view.View;
import android.widget.TextView;

public final class OptionalTextViewHolder extends v0_2 {
    public TextView textView;

    /**
     * textView is not looked up here and stays null until assigned.
     */
    public OptionalTextViewHolder(View itemView) {
        super(itemView);
    }
}
