/*
 * Click handler for an accordion filter title, with two behaviours picked by mode. Mode 0 switches
 * the title's selection between NONE and ALL. Any other mode flips whether the title is expanded.
 * Both then pass the changed title to the container's onItemLongPress callback, if one is set.
 */
package filter.adapter;

import android.view.View;

import de.zalmebex.android.core.ui.deals.views.FilterContainer;

import callback.Callback2;
import app.filter.FilterItemAccordionTitle;
import app.filter.OptionKind;

import kotlin.jvm.internal.Intrinsics;

public final class FilterClickListener implements View.OnClickListener {
    public final int mode;
    public final FilterItemAccordionTitle filter;
    public final FilterContainer container;

    public FilterClickListener(FilterItemAccordionTitle filterItemAccordionTitle, FilterContainer filterContainer, int mode) {
        this.mode = mode;
        this.filter = filterItemAccordionTitle;
        this.container = filterContainer;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                OptionKind optionKind;
                FilterItemAccordionTitle filter = this.filter;
                FilterContainer container = this.container;
                Intrinsics.checkNotNullParameter(container, "this$0");

                optionKind = filter.selection;
                // Only NONE turns into ALL. Any other OptionKind value, including ALL, turns into
                // NONE, so two clicks starting from NONE return to NONE.
                if (optionKind == OptionKind.NONE) {
                    optionKind = OptionKind.ALL;
                } else {
                    optionKind = OptionKind.NONE;
                }
                filter.selection = optionKind;

                // The held callback is cast to Function1 before it is invoked, so a holder
                // carrying any other type fails with ClassCastException.
                Callback2 callbackHolder = container.onItemLongPress;
                if (callbackHolder != null) {
                    ((kotlin.jvm.functions.Function1) callbackHolder.callback).invoke(filter);
                }
                break;
            }
            // Every mode other than 0 lands here, so mode 1 and any unexpected value both toggle
            // expansion.
            default: {
                FilterItemAccordionTitle filter = this.filter;
                FilterContainer container = this.container;
                Intrinsics.checkNotNullParameter(container, "this$0");

                boolean expanded = filter.expanded;
                filter.expanded = !expanded;

                Callback2 callbackHolder = container.onItemLongPress;
                if (callbackHolder != null) {
                    ((kotlin.jvm.functions.Function1) callbackHolder.callback).invoke(filter);
                }
                break;
            }
        }
    }
}
