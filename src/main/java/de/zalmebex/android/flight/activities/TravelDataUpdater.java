/*
 * Lets a component read the current Flight and ask for an update on behalf of a given fragment.
 */
package de.zalmebex.android.flight.activities;

import androidx.fragment.app.Fragment;

import de.zalmebex.android.flight.models.Flight;

public interface TravelDataUpdater {
   Flight getFlight();

   void update(Fragment fragment);
}
