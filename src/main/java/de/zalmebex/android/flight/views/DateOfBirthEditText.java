/*
 * A Material text field for the date of birth whose only change is an explicit performClick
 * override.
 */
package de.zalmebex.android.flight.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

public class DateOfBirthEditText extends TextInputEditText {

    public DateOfBirthEditText(final Context context) {
        super(context);
    }

    public DateOfBirthEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public DateOfBirthEditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the superclass result, which is true when an OnClickListener was called.
     */
    @Override
    public boolean performClick() {
        return super.performClick();
    }

}
