/*
 * Base class for lists that switch between two modes. In normal mode each row shows its more view
 * and a click action supplied by the subclass. In edit mode rows show a checkbox, and a tap
 * toggles the row's index in a shared set of marked positions. setMode clears the marks when
 * entering edit mode, and callers read them through getMarkedPositions. Holders must have more and
 * selectionCheckbox set before they are bound.
 */
package de.zalmebex.android.flight.views.adapters;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import de.zalmebex.android.flight.activities.MyFlightsActivity;
import de.zalmebex.android.flight.api.APIServices;
import de.zalmebex.android.flight.api.Session;

import java.util.HashSet;
import java.util.Set;

public abstract class EditableAdapter extends RecyclerView.Adapter<EditableAdapter.EditableViewHolder> {

    public static final int MODE_NORMAL = 0;
    public static final int MODE_EDIT = 1;

    /**
     * Adapter positions of the marked rows. getMarkedPositions returns this set itself, not a
     * copy.
     */
    private final Set<Integer> markedPositions = new HashSet<>();
    private int mode;
    final MyFlightsActivity activity;
    final Session session;
    final APIServices services;

    public EditableAdapter(MyFlightsActivity activity, APIServices services, Session session) {
        this.activity = activity;
        this.session = session;
        this.services = services;
    }

    public Set<Integer> getMarkedPositions() {
        return markedPositions;
    }

    /**
     * Setting the current mode again does nothing. Entering edit mode drops earlier marks, while
     * leaving it keeps them. Nothing is rebound here, so the caller must notify the adapter for
     * the change to show.
     */
    public void setMode(int mode) {
        if (this.mode != mode) {
            this.mode = mode;
            if (mode == MODE_EDIT) {
                markedPositions.clear();
            }
        }
    }

    @Override
    public void onBindViewHolder(final EditableViewHolder holder, final int position) {
        // A mode value other than the two constants leaves the row untouched.
        switch (mode) {
            case MODE_NORMAL:
                holder.more.setVisibility(View.VISIBLE);
                holder.selectionCheckbox.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(onClickNormalMode(activity, holder.userData, services, session));
                break;
            case MODE_EDIT:
                holder.more.setVisibility(View.GONE);
                holder.selectionCheckbox.setVisibility(View.VISIBLE);
                // The check state is restored from the set, because a recycled holder may still
                // show another row's state.
                holder.selectionCheckbox.setChecked(markedPositions.contains(position));
                holder.itemView.setOnClickListener(v -> {
                    holder.selectionCheckbox.toggle();
                    if (holder.selectionCheckbox.isChecked()) {
                        markedPositions.add(position);
                    } else {
                        // Set.remove takes an Object, so the int is boxed and the matching Integer
                        // is removed.
                        markedPositions.remove(position);
                    }
                });
                break;
        }
    }

    /**
     * Called on each normal-mode bind with the holder's userData passed as bindTag; the returned
     * listener becomes the row's click action.
     */
    abstract View.OnClickListener onClickNormalMode(MyFlightsActivity activity, Object bindTag, APIServices services, Session session);

    public static class EditableViewHolder extends RecyclerView.ViewHolder {
        View more;
        CheckBox selectionCheckbox;
        Object userData;

        EditableViewHolder(View itemView) {
            super(itemView);
        }
    }
}
