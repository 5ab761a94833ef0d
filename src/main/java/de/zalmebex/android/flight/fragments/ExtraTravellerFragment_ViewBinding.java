/*
 * Connects ExtraTravellerFragment to its inflated layout. The constructor looks up each required
 * view by id, which throws if a view is missing or has the wrong type. It assigns the fragment's
 * view fields and attaches debouncing click listeners that call the fragment's handlers for date,
 * gender, save and delete. unbind undoes all of this once; a second call throws.
 */
package de.zalmebex.android.flight.fragments;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.views.DateOfBirthEditText;

public class ExtraTravellerFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks bindings as already cleared.
     */
    private ExtraTravellerFragment target;

    private       View viewDateOfBirth;
    private       View viewRadioMale;
    private       View viewRadioFemale;
    private       View viewSaveChanges;
    private 		  View viewDeleteEntry;

    @UiThread
    public ExtraTravellerFragment_ViewBinding(final ExtraTravellerFragment target, final View source) {
        this.target = target;

        target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", RadioGroup.class);
        target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstName'", TextView.class);
        target.lastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastName'", TextView.class);

        // The date-of-birth view is both a bound field and a click target. It is looked up once,
        // cast for the field, and kept here so unbind can remove its listener.
        viewDateOfBirth = Utils.findRequiredView(source, R.id.view_date_of_birth, "field 'dateOfBirth' and method 'openDatePicker'");
        target.dateOfBirth = Utils.castView(viewDateOfBirth, R.id.view_date_of_birth, "field 'dateOfBirth'", DateOfBirthEditText.class);
        // This listener is also what the fragment's touch listener triggers through performClick;
        // the debouncing drops repeats that arrive in quick succession.
        viewDateOfBirth.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.openDatePicker();
            }
        });
        // The two radio buttons write "f" or "m" into the model; the RadioGroup itself is bound
        // only as a field.
        viewRadioFemale = Utils.findRequiredView(source, R.id.view_radio_female, "method 'radioButtonSelectFemale'");
        viewRadioFemale.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.radioButtonSelectFemale();
            }
        });
        viewRadioMale = Utils.findRequiredView(source, R.id.view_radio_male, "method 'radioButtonSelectMale'");
        viewRadioMale.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.radioButtonSelectMale();
            }
        });
        viewSaveChanges = Utils.findRequiredView(source, R.id.view_save_changes, "method 'saveChanges'");
        viewSaveChanges.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.saveChanges();
            }
        });
        viewDeleteEntry = Utils.findRequiredView(source, R.id.view_delete_entry, "method 'deleteEntry'");
        viewDeleteEntry.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.deleteEntry();
            }
        });
    }

    /**
     * Nulls target before clearing, so a repeated call hits the exception instead of dereferencing
     * cleared fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        final ExtraTravellerFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.gender = null;
        target.firstName = null;
        target.lastName = null;
        target.dateOfBirth = null;

        // Removing each listener drops the anonymous class's reference to the fragment, so the
        // views no longer keep it reachable.
        viewDateOfBirth.setOnClickListener(null);
        viewDateOfBirth = null;
        viewRadioFemale.setOnClickListener(null);
        viewRadioFemale = null;
        viewRadioMale.setOnClickListener(null);
        viewRadioMale = null;
        viewSaveChanges.setOnClickListener(null);
        viewSaveChanges = null;
        viewDeleteEntry.setOnClickListener(null);
        viewDeleteEntry = null;
    }
}
