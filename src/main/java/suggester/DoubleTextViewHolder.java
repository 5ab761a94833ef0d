/*
 * Holds two TextView fields that the constructor leaves null; they stay null until they are set
 * from outside.
 */
package suggester;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.TextView;

public final class DoubleTextViewHolder extends ViewHolder {
    public TextView firstText;
    public TextView secondText;

    public DoubleTextViewHolder(View itemView) {
        super(itemView);
    }
}
