package suggester;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.TextView;

/**
 * Three TextView fields that the constructor leaves null; they remain null until set from outside.
 */
public final class TripleTextViewHolder extends ViewHolder {
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;

    public TripleTextViewHolder(View itemView) {
        super(itemView);
    }
}
