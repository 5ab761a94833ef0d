package suggester;

import C0.v0_2;

import android.view.View;
import android.widget.TextView;

public final class DoubleTextViewHolder extends v0_2 {
    public TextView firstText;
    public TextView secondText;

    /**
     * Both text fields are not looked up here and stay null until assigned.
     */
    public DoubleTextViewHolder(View itemView) {
        super(itemView);
    }
}
