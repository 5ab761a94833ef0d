/*
 * Holds booking details: hotel name, currency, total price, and departure and arrival dates. The
 * package-level setter assigns one of them from a string keyed by mapping id, converting the
 * string to a Double or a DateTime where needed.
 */
package de.zalmebex.android.flight.affe;

import org.joda.time.DateTime;

public class Booking {
   private DateTime arrivalDate;
   private String currency;
   private DateTime departureDate;
   private String hotelName;
   private Double totalPrice;

   public DateTime getArrivalDate() {
      return this.arrivalDate;
   }

   public String getCurrency() {
      return this.currency;
   }

   public DateTime getDepartureDate() {
      return this.departureDate;
   }

   public String getHotelName() {
      return this.hotelName;
   }

   public Double getTotalPrice() {
      return this.totalPrice;
   }

   // An empty value clears the field; useMappingId stores the mapping id itself as the value.
   static void setValueViaMappingId(Booking booking, String mappingId, String value, boolean useMappingId) {
      // value must be non-null, since isEmpty is called on it. An empty value takes priority over
      // useMappingId. Example: mappingId "currency", value "EUR", useMappingId true sets currency
      // to "currency".
      if(value.isEmpty()) {
         value = null;
      } else if(useMappingId) {
         value = mappingId;
      }

      // Maps the mapping id to a slot number. An unknown id leaves -1, so the second switch
      // matches no case and nothing is changed.
      byte index = -1;
      switch(mappingId) {
      case "hotelName":
         index = 4;
         break;
      case "currency":
         index = 1;
         break;
      case "departureDate":
         index = 3;
         break;
      case "totalPrice":
         index = 0;
         break;
      case "arrivalDate":
         index = 2;
      }

      switch(index) {
      case 0:
         // A non-numeric value makes Double.valueOf throw NumberFormatException, and it is not
         // caught here.
         booking.totalPrice = value == null ? null : Double.valueOf(value);
         return;
      case 1:
         booking.currency = value;
         return;
      case 2:
         // If the value cannot be parsed as a date, the exception is swallowed and the previous
         // arrivalDate is kept.
         try {
            booking.arrivalDate = DateTime.parse(value);
            return;
         } catch (Exception e) {
            return;
         }
      case 3:
         try {
            // Same as arrivalDate: a parse failure leaves departureDate unchanged.
            booking.departureDate = DateTime.parse(value);
            return;
         } catch (Exception e) {
            break;
         }
      case 4:
         booking.hotelName = value;
      }

   }
}
