/*
 * Defines three shared coded records for filter edit pages: payment and shops on
 * Results_Filter_Edit, and the payment filter on Offer. Each has an empty action and value 0.
 */
package app.search2;

import app.events.CodedRecord;

public final class FilterEditPage extends CodedRecord {

    public static final FilterEditPage PAYMENT_PAGE = new FilterEditPage("Results_Filter_Edit", "Payment", "", 0);
    public static final FilterEditPage SHOPS_PAGE = new FilterEditPage("Results_Filter_Edit", "Shops", "", 0);
    public static final FilterEditPage OFFER_PAYMENT_PAGE = new FilterEditPage("Offer", "Payment_Filter", "", 0);

    public FilterEditPage(String screen, String section, String action, int value) {
        super(screen, section, action, value);
    }
}
