package de.zalmebex.android.flight.mvvm.models;

import de.zalmebex.android.flight.mvvm.views.Indexable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

/**
 * An entry of the results' bottom navigation: its id (0 search, 1 bookmark, 2 alert; the index of
 * its renderer), icon, title and whether it is selected.
 */
@Getter
@Setter
@AllArgsConstructor
public class BottomNavigationItem implements Indexable {
    private final int id;
    private int iconRes;
    private String title;
    private boolean selected;
}
