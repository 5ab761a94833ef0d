/*
 * Holds one airport filter row's full-name label, airport code and checkbox, looked up once when
 * the holder is created so binding can reuse them.
 */
package app.flight.results;

import de.zalmebex.android.flight.R;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class AirportCheckViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final MaterialCheckBox checkBox;
    public final TextView code;
    public final TextView name;

    public AirportCheckViewHolder(View view) {
        super(view);
        // Each lookup is cast to its widget type, so a view of another type under that id throws
        // ClassCastException here.
        View viewFindViewById = view.findViewById(R.id.store_full_name);
        this.name = (TextView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.airport_code);
        this.code = (TextView) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.cb_airport_detail);
        this.checkBox = (MaterialCheckBox) viewFindViewById3;
    }
}
