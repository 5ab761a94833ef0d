package suggester;

import C0.v0_2;

import android.view.View;
import android.widget.TextView;

public final class MultiTextViewHolder extends v0_2 {
    public TextView fourthText;
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;

    /**
     * The four text fields are not looked up here and stay null until assigned.
     */
    public MultiTextViewHolder(View itemView) {
        super(itemView);
    }
}
