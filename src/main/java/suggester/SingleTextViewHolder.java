package suggester;

import C0.v0_2;

import android.view.View;
import android.widget.TextView;

public final class SingleTextViewHolder extends v0_2 {
    public final TextView textView;

    /**
     * textView is looked up once here and is null if the id is absent.
     */
    public SingleTextViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(2131296428);
    }
}
