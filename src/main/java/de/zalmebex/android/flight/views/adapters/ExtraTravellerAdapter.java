/*
 * Lists extra travellers by full name and passes a tapped one to the subclass through
 * onExtraTravellerSelected. onCreateViewHolder inflates a row and looks up its text view once.
 * onBindViewHolder sets the name and a click listener that resolves the row's current adapter
 * position at tap time.
 */
package de.zalmebex.android.flight.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.models.ExtraTraveller;

import java.util.ArrayList;
import java.util.List;

public abstract class ExtraTravellerAdapter extends RecyclerView.Adapter<ExtraTravellerAdapter$ExtraTravellerViewHolder> {

    private final Context context;
    List<ExtraTraveller> extraTravellers;

    /**
     * Replaces the list reference without copying it or notifying the adapter, so the caller must
     * notify. The list must not be null, because getItemCount reads its size.
     */
    public void setExtraTravellers(List<ExtraTraveller> extraTravellers) {
        this.extraTravellers = extraTravellers;
    }

    public ExtraTravellerAdapter(Context context) {
        // Starts with an empty list, so the adapter shows no rows until setExtraTravellers is
        // called and the adapter notified.
        this(context, new ArrayList<ExtraTraveller>());
    }

    public ExtraTravellerAdapter(Context context, List<ExtraTraveller> extraTravellers) {
        this.context = context;
        this.extraTravellers = extraTravellers;
    }

    @Override
    public ExtraTravellerAdapter$ExtraTravellerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_extra_traveller, parent, false);
        final ExtraTravellerAdapter$ExtraTravellerViewHolder viewHolder = new ExtraTravellerAdapter$ExtraTravellerViewHolder(v);
        // Looked up once per holder, so binding does not search the view tree again.
        viewHolder.fullName = (TextView) v.findViewById(R.id.fullname);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ExtraTravellerAdapter$ExtraTravellerViewHolder holder, int position) {
        holder.fullName.setText(extraTravellers.get(position).getFullName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time instead of the bound index, so a row that has
                // moved still selects the right traveller. NO_POSITION, which is returned while
                // the row has no current position, makes the tap do nothing.
                int p = holder.getAdapterPosition();
                if (p == RecyclerView.NO_POSITION) {
                    return;
                }
                onExtraTravellerSelected(extraTravellers.get(p));
            }
        });
    }

    @Override
    public int getItemCount() {
        return extraTravellers.size();
    }

    public abstract void onExtraTravellerSelected(ExtraTraveller extraTraveller);
}
