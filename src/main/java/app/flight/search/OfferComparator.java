/*
 * Orders DisplayedOffer values for sorting through a shared two-argument Kotlin lambda that
 * returns an Integer comparison result.
 */
package app.flight.search;

import java.text.Collator;

import app.search2.Shop;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class OfferComparator extends Lambda implements Function2 {
    /**
     * Stateless, so one instance serves every sort; the 2 is the lambda's arity.
     */
    public static final OfferComparator INSTANCE = new OfferComparator(2);

    // Cheaper first, then heavier shop weight, then shop name
    @Override
    public final Object invoke(Object o, Object o1) {
        DisplayedOffer first = (DisplayedOffer) o;
        DisplayedOffer second = (DisplayedOffer) o1;
        Shop firstShop = first.compoundOffer.shop;
        Shop secondShop = second.compoundOffer.shop;
        double secondPrice = second.displayedTotalPrice;
        double firstPrice = first.displayedTotalPrice;
        int cmp;
        // Plain comparisons make a NaN price equal to anything, which passes the tie on to weight
        // and name.
        if (firstPrice < secondPrice) {
            cmp = -1;
        } else if (firstPrice > secondPrice) {
            cmp = 1;
        } else {
            cmp = 0;
        }
        if (cmp == 0) {
            Double firstWeight = firstShop.weight;
            // A missing shop weight counts as 0.0. Example: equal prices of 120.0 with weights
            // null and 0.5 give 0.0 < 0.5, so cmp = 1 and the second offer comes first.
            double firstValue = firstWeight != null ? firstWeight : 0.0;
            Double secondWeight = secondShop.weight;
            double secondValue = secondWeight != null ? secondWeight : 0.0;
            if (firstValue > secondValue) {
                cmp = -1;
            } else if (firstValue < secondValue) {
                cmp = 1;
            }
        }
        if (cmp == 0) {
            // Names are compared with the default locale's Collator, fetched anew on every tie.
            cmp = Collator.getInstance().compare(firstShop.name, secondShop.name);
        }
        return cmp;
    }

    public OfferComparator(int i) {
        super(i);
    }
}
