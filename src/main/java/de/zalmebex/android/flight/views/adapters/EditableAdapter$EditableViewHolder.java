package de.zalmebex.android.flight.views.adapters;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The adapter code must set more and selectionCheckbox before binding, or the bind fails.
 */
public class EditableAdapter$EditableViewHolder extends RecyclerView.ViewHolder {
        View more;
        CheckBox selectionCheckbox;
        Object userData;

         EditableAdapter$EditableViewHolder(View itemView) {
            super(itemView);
        }
    }
