package suggester;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.TextView;

/**
 * Carries four TextView fields that the constructor never sets; each one is null until it is
 * assigned by the code that binds the row.
 */
public final class MultiTextViewHolder extends ViewHolder {
    public TextView fourthText;
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;

    public MultiTextViewHolder(View itemView) {
        super(itemView);
    }
}
