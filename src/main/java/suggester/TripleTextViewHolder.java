package suggester;

import C0.v0_2;

import android.view.View;
import android.widget.TextView;

public final class TripleTextViewHolder extends v0_2 {
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;

    /**
     * The three text fields are not looked up here and stay null until assigned.
     */
    public TripleTextViewHolder(View itemView) {
        super(itemView);
    }
}
