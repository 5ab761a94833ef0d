/*
 * UI data for one shop's offer in the search results. It holds the shop name and logo, the price
 * both raw and formatted, the currency code and whether a badge is shown. The number formatter
 * passed in sets both the price text and the currency code.
 */
package app.flight.search;

import android.content.Context;

import app.search2.Offer;
import app.search2.Shop;
import app.locale.LocaleHelper;

import de.zalmebex.android.flight.ui.search.models.Search;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;

public final class SearchUiModel {
   public final Search search;
   public final Offer fareOption;
   public final double price;
   public final String shortName;
   public final String currencyCode;
   public final String carrier;
   public final String formattedPrice;
   public final boolean showBadge;
   public final ArrayList items;
   public final Boolean favorite;
   public final String sessionId;
   public final String label;
   /** Where the search came from ("search", "deals" or "results"): the leadout tracks its source by it. */
   public String source;
   /** The shop's logo URL, which the offer row loads into its airline icon. */
   public final String priceText;

   public SearchUiModel(Search search, Offer fareOption, Shop shop, String shortName, Double price, NumberFormat numberFormatter, String label, ArrayList items, FlightDetailViewModel provider, Context context, Boolean favorite, String sessionId) {
      String currencyCode;
      boolean badge;
      this.search = search;
      this.fareOption = fareOption;
      this.carrier = shop.name;
      this.priceText = shop.logo;
      this.shortName = shortName;
      // price must be non-null, because it is unboxed into a double.
      this.price = price;
      this.formattedPrice = numberFormatter.format(price);
      this.label = label;
      // The currency code comes from the formatter's currency. When the formatter has no currency,
      // or the code is null, it falls back to "EUR".
      Currency currency = numberFormatter.getCurrency();
      if(currency != null) {
         currencyCode = currency.getCurrencyCode();
      } else {
         currencyCode = null;
      }

      if(currencyCode == null) {
         currencyCode = "EUR";
      }

      this.currencyCode = currencyCode;
      this.items = items;
      // The badge needs all three conditions: the provider's expanded flag, a German locale and a
      // non-empty items list. For example, expanded with a German locale but no items gives false.
      if(provider.expanded) {
         provider.connectivity.getClass();
         if(LocaleHelper.isGermanLocale(context) && !items.isEmpty()) {
            badge = true;
         } else {
            badge = false;
         }
      } else {
         badge = false;
      }

      this.showBadge = badge;
      this.favorite = favorite;
      Boolean correlationId = fareOption.insured;
      this.sessionId = sessionId;
   }
}
