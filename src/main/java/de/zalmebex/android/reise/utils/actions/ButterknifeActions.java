/*
 * Static factories for Butterknife setters and actions that apply text, a radio selection or a
 * RecyclerView adapter to bound views.
 */
package de.zalmebex.android.reise.utils.actions;

import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Action;
import butterknife.Setter;

public class ButterknifeActions {

    private ButterknifeActions() {
    }

    public static Setter<TextView, String> textSetter(){
        return (view, value, index) -> {
            // A null value leaves the view's current text untouched.
            if(value != null) {
                view.setText(value);
                // For editable fields the cursor moves to the end of the new text, e.g. after
                // "abc" the selection sits at index 3.
                if (view instanceof EditText) {
                    ((EditText) view).setSelection(value.length());
                }
            }
        };
    }

    public static Setter<RadioGroup, Integer> checkRadioButton() {
        return (group, value, index) -> group.check(value);
    }

    /**
     * The returned Action is Butterknife's, imported explicitly, not this package's own Action
     * interface.
     */
    public static <VH extends RecyclerView.ViewHolder> Action<RecyclerView> actionSetAdapter(RecyclerView.Adapter<VH> adapter) {
        return (view, index) -> view.setAdapter(adapter);
    }

}
