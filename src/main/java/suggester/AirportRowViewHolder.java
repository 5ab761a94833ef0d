package suggester;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.TextView;

public abstract class AirportRowViewHolder extends ViewHolder {
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    public final TextView quaternaryText;
    public final TextView quinaryText;

    /**
     * Each child view is looked up once here. findViewById returns null for an id missing from the
     * layout, which leaves that field null.
     */
    public AirportRowViewHolder(View itemView) {
        super(itemView);
        primaryText = (TextView) itemView.findViewById(2131297753);
        secondaryText = (TextView) itemView.findViewById(2131297752);
        tertiaryText = (TextView) itemView.findViewById(2131297750);
        quaternaryText = (TextView) itemView.findViewById(2131297749);
        quinaryText = (TextView) itemView.findViewById(2131297751);
    }
}
