/*
 * Contract for items a user can select and enable, with names resolved through an Android Context.
 */
package de.zalmebex.android.flight.models;

import android.content.Context;

public interface Selectable {

    void setSelected(boolean isSelected);

    boolean isSelected();

    String getName(Context context);

    void setEnabled(boolean enabled);

    boolean isEnabled();
}
