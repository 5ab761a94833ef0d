package de.zalmebex.android.flight.login.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.Calendar;

import org.joda.time.DateTime;

public class DatePickerFragment extends DialogFragment {


	private long minDate = -1;
	private long maxDate = -1;
    private DatePickerDialog.OnDateSetListener listener;

    public DatePickerFragment setMinDate(long miliseconds) {
        this.minDate = miliseconds;
				return this;
    }

    public DatePickerFragment setMaxDate(long miliseconds) {
        this.maxDate = miliseconds;
				return this;
    }

    public DatePickerFragment setListener(DatePickerDialog.OnDateSetListener listener) {
		    this.listener = listener;
        // A fragment listener is also kept as the target, which the fragment manager restores
        // when it rebuilds this picker after a rotation or a process restore.
        if (listener instanceof Fragment) {
            setTargetFragment((Fragment) listener, 0);
        }
        return this;
    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        Calendar c = Calendar.getInstance();

		Bundle args = getArguments();
	    if(args!=null) {
		    DateTime cal = (DateTime) args.get("CALENDAR");
		    if(cal != null){
			    c.set(Calendar.YEAR, cal.getYear());
			    c.set(Calendar.MONTH, cal.getMonthOfYear()-1);
			    c.set(Calendar.DAY_OF_MONTH, cal.getDayOfMonth());
		    }
	    }

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        if(listener==null && getTargetFragment() instanceof DatePickerDialog.OnDateSetListener){
          listener = (DatePickerDialog.OnDateSetListener) getTargetFragment();
        }
        if(listener==null){
          throw new RuntimeException("call of DatePickerFragment.setListener() is missing!");
        }
        final DatePickerDialog dpd = new DatePickerDialog(getActivity(), listener, year, month, day);
		    if(minDate!=-1) {
            dpd.getDatePicker().setMinDate(minDate);
        }
		    if(maxDate!=-1) {
            dpd.getDatePicker().setMaxDate(maxDate);
        }
        return dpd;
        
    }
}
