/*
 * Holds a list of view rows with a kind number. Both branches of get return the list itself, so
 * the kind passed in does not change what callers receive.
 */
package app.ui.items;

import app.locale.ValueProvider;

import java.util.ArrayList;

public final class ListContent implements ValueProvider {
    public final ArrayList items;
    public final int kind;

    public ListContent(int i, ArrayList arrayList) {
        kind = i;
        items = arrayList;

    }

    @Override // app.locale.ValueProvider
    public final Object get() {
        switch (kind) {
            case 0:
                return items;
            default:
                return items;
        }
    }
}
