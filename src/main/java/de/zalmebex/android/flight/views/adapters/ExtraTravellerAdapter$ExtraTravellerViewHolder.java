/*
 * Holds one extra traveller row; ExtraTravellerAdapter sets fullName right after constructing it.
 */
package de.zalmebex.android.flight.views.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ExtraTravellerAdapter$ExtraTravellerViewHolder extends RecyclerView.ViewHolder {
    TextView fullName;
    public ExtraTravellerAdapter$ExtraTravellerViewHolder(View itemView) {
        super(itemView);
    }
}
