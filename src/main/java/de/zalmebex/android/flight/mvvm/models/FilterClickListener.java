/*
 * Callback contract for checkbox taps on a filter list of any item type.
 */
package de.zalmebex.android.flight.mvvm.models;

import android.widget.CheckBox;

import java.util.List;

public interface FilterClickListener<TYPE> {
    void onClick(TYPE item, CheckBox checkBox);

    void onClickAtINIT(List<TYPE> items, TYPE item, CheckBox checkBox);
}
