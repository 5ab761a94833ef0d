/*
 * Turns adult, child and infant counts plus a numeric cabin code into one localized traveller
 * summary line, with the text layout and resource set picked by kind. The owner supplies the
 * Context whose resources give the plural nouns and cabin labels; each kind casts owner to a
 * different view-side type, so kind and owner must be paired to match. The counts arrive as
 * untyped invoke arguments, as WatchlistSearchItem.getTravellerSummary passes them; that method
 * also turns zero children or infants into null and maps the comfort class ordinal to the cabin
 * code.
 */
package app.bookmark;

import android.view.View;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.search.views.FlightOffersLayout;
import de.zalmebex.android.flight.ui.search.views.SearchForm;
import de.zalmebex.android.flight.ui.search.views.SearchFormSearchHistory;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds traveller summaries from adults, optional children, optional infants and a cabin code,
 * for the owner type chosen by kind. A null children or
 * infants argument leaves that part out.
 */
public final class SearchSummaryFormatter extends Lambda implements Function4 {
    /**
     * Selects the branch in invoke: 0, 2 and 3 have their own cases, and every other value,
     * including 1, falls to the default case.
     */
    public final int kind;
    /**
     * Source of the Context; its required type depends on kind, and a mismatch throws
     * ClassCastException when invoke runs.
     */
    public final Object owner;

    public SearchSummaryFormatter(Object obj, int i) {
        // Arity 4: adults, children, infants and cabin code.
        super(4);
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (kind) {
            case 0: {
                // Adults and cabin code must be non-null Numbers, and children and infants must be
                // Integer or null, or these casts throw.
                int adults = ((Number) obj).intValue();
                Integer children = (Integer) obj2;
                Integer infants = (Integer) obj3;
                int cabinClass = ((Number) obj4).intValue();
                // Kind 0 expects the watchlist adapter as owner and draws resources from its
                // searchesView.
                View view = ((WatchlistSearchesAdapter) owner).searchesView;
                // getQuantityString chooses the plural form that the current locale's rules give
                // for the adult count.
                String quantityString = view.getContext().getResources().getQuantityString(R.plurals.search_summary_formatter_2, adults);
                Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
                // Kind 0 closes each count part with ", " and puts the cabin label straight after
                // it, with no bullet; for 2 adults, 1 child, no infants and cabin code 2 this
                // gives "2 <adult plural>, 1 <child plural>, <cabin label>".
                StringBuilder sb = new StringBuilder(adults + " " + quantityString + ", ");
                // A null count skips its part entirely, so zero children or infants, which
                // getTravellerSummary passes as null, never print as "0 ...".
                if (children != null) {
                    String quantityString2 = view.getContext().getResources().getQuantityString(R.plurals.search_summary_formatter_4, children.intValue());
                    Intrinsics.checkNotNullExpressionValue(quantityString2, "getQuantityString(...)");
                    sb.append(children + " " + quantityString2 + ", ");
                }
                if (infants != null) {
                    String quantityString3 = view.getContext().getResources().getQuantityString(R.plurals.search_summary_formatter_6, infants.intValue());
                    Intrinsics.checkNotNullExpressionValue(quantityString3, "getQuantityString(...)");
                    sb.append(infants + " " + quantityString3 + ", ");
                }
                // Cabin codes 1 to 3 pick a label and 0 picks another; any other code appends
                // nothing. From getTravellerSummary, comfort class ordinal 3 arrives as 1, ordinal
                // 1 as 2, ordinal 2 as 3 and every other ordinal as 0.
                if (cabinClass != 0) {
                    if (cabinClass == 1) {
                        sb.append(view.getContext().getString(R.string.search_summary_formatter_4));
                    } else if (cabinClass == 2) {
                        sb.append(view.getContext().getString(R.string.search_summary_formatter));
                    } else if (cabinClass == 3) {
                        sb.append(view.getContext().getString(R.string.review_view));
                    }
                } else {
                    sb.append(view.getContext().getString(R.string.mini_progress_value));
                }
                // Only shrinks the builder's spare capacity; the text is unchanged.
                sb.trimToSize();
                String string = sb.toString();
                Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
                return string;
            }
            // Kind 2 expects a FlightOffersLayout as owner and uses the same resources as kind 0
            // but a different layout: parts are joined with a leading ", " and the cabin label
            // follows " • ".
            case 2: {
                int adults = ((Number) obj).intValue();
                Integer children = (Integer) obj2;
                Integer infants = (Integer) obj3;
                int cabinClass = ((Number) obj4).intValue();
                int i = FlightOffersLayout.DEFAULT_STYLE;
                View view2 = (FlightOffersLayout) owner;
                String quantityString4 = view2.getContext().getResources().getQuantityString(R.plurals.search_summary_formatter_2, adults);
                Intrinsics.checkNotNullExpressionValue(quantityString4, "getQuantityString(...)");
                // Each optional part brings its own leading separator, so 2 adults, no children, 1
                // infant and cabin code 0 give "2 <adult plural>, 1 <infant plural> • <cabin
                // label>".
                StringBuilder sb2 = new StringBuilder(adults + " " + quantityString4);
                if (children != null) {
                    String quantityString5 = view2.getContext().getResources().getQuantityString(R.plurals.search_summary_formatter_4, children.intValue());
                    Intrinsics.checkNotNullExpressionValue(quantityString5, "getQuantityString(...)");
                    sb2.append(", " + children + " " + quantityString5);
                }
                if (infants != null) {
                    String quantityString6 = view2.getContext().getResources().getQuantityString(R.plurals.search_summary_formatter_6, infants.intValue());
                    Intrinsics.checkNotNullExpressionValue(quantityString6, "getQuantityString(...)");
                    sb2.append(", " + infants + " " + quantityString6);
                }
                // The bullet is appended only together with a label, so an unknown cabin code
                // leaves the string ending at the last count.
                if (cabinClass != 0) {
                    if (cabinClass == 1) {
                        sb2.append(" • ");
                        sb2.append(view2.getContext().getString(R.string.search_summary_formatter_4));
                    } else if (cabinClass == 2) {
                        sb2.append(" • ");
                        sb2.append(view2.getContext().getString(R.string.search_summary_formatter));
                    } else if (cabinClass == 3) {
                        sb2.append(" • ");
                        sb2.append(view2.getContext().getString(R.string.review_view));
                    }
                } else {
                    sb2.append(" • ");
                    sb2.append(view2.getContext().getString(R.string.mini_progress_value));
                }
                sb2.trimToSize();
                String string2 = sb2.toString();
                Intrinsics.checkNotNullExpressionValue(string2, "toString(...)");
                return string2;
            }
            // Kind 3 expects a SearchForm as owner and keeps the kind 2 layout, but reads a
            // different set of plural resources and different labels for cabin codes 1 and 0;
            // codes 2 and 3 share labels with the other kinds.
            case 3: {
                int adults = ((Number) obj).intValue();
                Integer children = (Integer) obj2;
                Integer infants = (Integer) obj3;
                int cabinClass = ((Number) obj4).intValue();
                int i4 = SearchForm.DEFAULT_VALUE;
                View view3 = (SearchForm) owner;
                // Unlike the other kinds, the adult, child and infant nouns come from
                // search_summary_formatter, _3 and _5.
                String quantityString7 = view3.getContext().getResources().getQuantityString(R.plurals.search_summary_formatter, adults);
                Intrinsics.checkNotNullExpressionValue(quantityString7, "getQuantityString(...)");
                StringBuilder sb3 = new StringBuilder(adults + " " + quantityString7);
                if (children != null) {
                    String quantityString8 = view3.getContext().getResources().getQuantityString(R.plurals.search_summary_formatter_3, children.intValue());
                    Intrinsics.checkNotNullExpressionValue(quantityString8, "getQuantityString(...)");
                    sb3.append(", " + children + " " + quantityString8);
                }
                if (infants != null) {
                    String quantityString9 = view3.getContext().getResources().getQuantityString(R.plurals.search_summary_formatter_5, infants.intValue());
                    Intrinsics.checkNotNullExpressionValue(quantityString9, "getQuantityString(...)");
                    sb3.append(", " + infants + " " + quantityString9);
                }
                if (cabinClass != 0) {
                    if (cabinClass == 1) {
                        sb3.append(" • ");
                        sb3.append(view3.getContext().getString(R.string.search_summary_formatter_3));
                    } else if (cabinClass == 2) {
                        sb3.append(" • ");
                        sb3.append(view3.getContext().getString(R.string.search_summary_formatter));
                    } else if (cabinClass == 3) {
                        sb3.append(" • ");
                        sb3.append(view3.getContext().getString(R.string.review_view));
                    }
                } else {
                    sb3.append(" • ");
                    sb3.append(view3.getContext().getString(R.string.search_summary_formatter_2));
                }
                sb3.trimToSize();
                String string3 = sb3.toString();
                Intrinsics.checkNotNullExpressionValue(string3, "toString(...)");
                return string3;
            }
            // Reached for kind 1 and any value not matched above; expects a
            // SearchFormSearchHistory as owner and builds the same text as kind 2 from the same
            // resources.
            default: {
                int adults = ((Number) obj).intValue();
                Integer children = (Integer) obj2;
                Integer infants = (Integer) obj3;
                int cabinClass = ((Number) obj4).intValue();
                int i5 = SearchFormSearchHistory.DEFAULT_FLAGS;
                View view4 = (SearchFormSearchHistory) owner;
                String quantityString10 = view4.getContext().getResources().getQuantityString(R.plurals.search_summary_formatter_2, adults);
                Intrinsics.checkNotNullExpressionValue(quantityString10, "getQuantityString(...)");
                StringBuilder sb4 = new StringBuilder(adults + " " + quantityString10);
                if (children != null) {
                    String quantityString11 = view4.getContext().getResources().getQuantityString(R.plurals.search_summary_formatter_4, children.intValue());
                    Intrinsics.checkNotNullExpressionValue(quantityString11, "getQuantityString(...)");
                    sb4.append(", " + children + " " + quantityString11);
                }
                if (infants != null) {
                    String quantityString12 = view4.getContext().getResources().getQuantityString(R.plurals.search_summary_formatter_6, infants.intValue());
                    Intrinsics.checkNotNullExpressionValue(quantityString12, "getQuantityString(...)");
                    sb4.append(", " + infants + " " + quantityString12);
                }
                if (cabinClass != 0) {
                    if (cabinClass == 1) {
                        sb4.append(" • ");
                        sb4.append(view4.getContext().getString(R.string.search_summary_formatter_4));
                    } else if (cabinClass == 2) {
                        sb4.append(" • ");
                        sb4.append(view4.getContext().getString(R.string.search_summary_formatter));
                    } else if (cabinClass == 3) {
                        sb4.append(" • ");
                        sb4.append(view4.getContext().getString(R.string.review_view));
                    }
                } else {
                    sb4.append(" • ");
                    sb4.append(view4.getContext().getString(R.string.mini_progress_value));
                }
                sb4.trimToSize();
                String string4 = sb4.toString();
                Intrinsics.checkNotNullExpressionValue(string4, "toString(...)");
                return string4;
            }
        }
    }
}
