/*
 * Builds SQL for the search screens' constraint lists. Each of the four shared constants is a
 * one-argument function that takes a subquery's text and wraps it in a fixed SELECT: airlines,
 * payments, shops or stop counts. The subquery is pasted in as text. Each `?` placeholder in the
 * result is later bound to a search id.
 */
package app.search;

public final class ConstraintQueries extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   /**
    * The first argument, 1, is the arity passed to Lambda and matches the single source argument.
    * The second chooses the template in invoke.
    */
   public static final ConstraintQueries offerQuery = new ConstraintQueries(1, 0);
   public static final ConstraintQueries paymentQuery = new ConstraintQueries(1, 1);
   public static final ConstraintQueries shopQuery = new ConstraintQueries(1, 2);
   public static final ConstraintQueries stopsQuery = new ConstraintQueries(1, 3);
   /**
    * 0 selects the airline template, 1 payment and 2 shop. Any other value falls to the stops
    * template in the default branch.
    */
   public final int kind;

   public ConstraintQueries(int arity, int kind) {
      super(arity);
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object input) {
      switch(this.kind) {
      case 0: {
         String source = (String)input;
         // checkNotNullParameter throws at once for a null source, so the text "null" is never
         // pasted into the SQL.
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");
         // The source must yield airlineId, flightId and searchId columns. The result has one
         // placeholder, the search id.
         return kotlin.text.StringsKt.trimIndent("\n    SELECT a.*, o.totalPrice fromPrice\n            FROM Airline a\n            JOIN (\n            " + source + "\n            ) fl ON fl.airlineId = a.code\n            JOIN Offer o ON o.flightId = fl.flightId\n            WHERE fl.searchId = ?\n            GROUP BY a.code\n            HAVING min(o.totalPrice)\n    ");
      }
      case 1: {
         String source = (String)input;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");
         // The source must yield offerId and flightId and supply o.totalPrice. Rows are grouped by
         // payment name, one row per name.
         return kotlin.text.StringsKt.trimIndent("\n    --- Payment constraints\n    SELECT p.*, o.totalPrice fromPrice\n    FROM Payment p\n    JOIN \n    (\n    " + source + "\n    ) o on o.offerId = p.offerId\n    JOIN Flight fl on fl.flightId = o.flightId\n    WHERE fl.searchId = ?\n    GROUP BY p.name\n    HAVING min(o.totalPrice)\n    ");
      }
      case 2: {
         String source = (String)input;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");
         // The source must yield shopId and flightId and supply o.totalPrice. Rows are grouped by
         // shop id, one row per shop.
         return kotlin.text.StringsKt.trimIndent("\n    --- Shop constraints\n    SELECT s.*, o.totalPrice fromPrice\n    FROM Shop s\n    JOIN \n    (\n    " + source + "\n    ) o ON o.shopId = s.id\n    JOIN Flight fl ON fl.flightId = o.flightId\n    WHERE fl.searchId = ?\n    GROUP BY s.id\n    HAVING min(o.totalPrice)\n    ");
      }
      default: {
         String source = (String)input;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");
         // The source is pasted twice, so this template has two placeholders and needs the search
         // id bound to both. UNION merges outbound and return stop counts into one column of
         // distinct values.
         return kotlin.text.StringsKt.trimIndent("\n    --- Stops constraints\n    SELECT DISTINCT fl.outboundStops\n\tFROM Flight fl\n    JOIN\n    (\n    " + source + "\n    ) src ON src.flightId = fl.flightId\n    WHERE fl.searchId = ?\n\tUNION\n\tSELECT distinct fl.returnStops\n\tFROM Flight fl\n    JOIN\n    (\n    " + source + "\n    ) src ON src.flightId = fl.flightId\n    WHERE fl.searchId = ?\n    ");
      }
      }
   }
}
