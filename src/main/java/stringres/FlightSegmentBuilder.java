/*
 * Builds itinerary display rows from a Flight and its FlightSegment list, one direction per call,
 * using formatters and Android string resources. The static method walks the segments in list
 * order and fills missing segment dates from the Flight's own dates for that direction. It records
 * the first start date in the caller's refs and ends with an Arrival row holding the arrival date
 * text and a day count. The instance holds only the FormatFactory given at construction.
 */
package stringres;

import app.flight.data.Airline2;
import app.flight.data.FlightSegment;
import app.flight.model.Arrival;
import app.flight.model.Stopover;
import app.format.FormatFactory;
import app.format.TimeFormat;
import app.locale.AppUtilsKt;
import app.util.AppUtils;

import android.content.Context;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.search.models.Flight;

import heartbeat.SharedUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import org.joda.time.LocalDateTime;
import org.joda.time.Period;

import selection.Selection2;

public final class FlightSegmentBuilder {
   public final FormatFactory formatters;

   public FlightSegmentBuilder(FormatFactory formatters) {
      Intrinsics.checkNotNullParameter(formatters, "formatters");
      this.formatters = formatters;
   }

   /**
    * Builds display rows for one direction. Each segment gives a Flight, a segment with a stop
    * duration is followed by a Stopover, and an Arrival row is always added last. outDate and
    * inDate are set only while still null, so the first start date per direction wins.
    */
   public static final ArrayList buildSegments(
      Ref.ObjectRef outDate,
      Ref.ObjectRef inDate,
      SharedUtils appUtils,
      Context context,
      StringResIds resIds,
      FlightSegmentBuilder buildSegments,
      TimeFormat appDateTimeFormat,
      Map defaultDateFormatter,
      Flight segments,
      List segmentList,
      boolean outbound
   ) {
      ArrayList flightSegments = new ArrayList();
      // Set by the first segment that has no start date and never cleared. Rows for a segment are
      // added only while it is set.
      boolean oneWaySegments = false;

      for (FlightSegment mainSegment : (List<FlightSegment>) segmentList) {
         if (mainSegment.startDate == null) {
            oneWaySegments = true;
         }
         // A segment without its own start date borrows the Flight's start date for this
         // direction.
         Date startDate = mainSegment.startDate != null
            ? mainSegment.startDate
            : (outbound ? segments.outboundStartDate : segments.returnStartDate);
         if (outbound) {
            if (outDate.element == null) {
               outDate.element = startDate;
            }
         } else if (inDate.element == null) {
            inDate.element = startDate;
         }

         Date arrivalDate = mainSegment.arrivalDate;
         if (oneWaySegments) {
            String displayAirport = "";
            Selection2 outboundInfo = mainSegment.outboundPriceInfo;
            String startPrice;
            // Missing price info or a null label becomes an empty string. The same rule gives
            // endPrice from the return info.
            if (outboundInfo == null || (startPrice = outboundInfo.getLabel()) == null) {
               startPrice = "";
            }
            Selection2 returnInfo = mainSegment.returnPriceInfo;
            String endPrice;
            if (returnInfo == null || (endPrice = returnInfo.getLabel()) == null) {
               endPrice = "";
            }
            Airline2 extraInfo = mainSegment.extraInfo;
            String airlineName;
            // Falls back to the airline id when there is no extra info or no short name.
            if (extraInfo == null || (airlineName = extraInfo.nameShort) == null) {
               airlineName = mainSegment.airlineId;
            }
            String segmentLogo;
            if (extraInfo != null) {
               buildSegments.getClass();
               // The logo address is built from the airline code; with no extra info the logo is
               // an empty string.
               segmentLogo = "https://cdn.example/bilder/fluglinie/icons/64x64/" + extraInfo.code + ".png";
               if (segmentLogo == null) {
                  segmentLogo = "";
               }
            } else {
               segmentLogo = "";
            }

            String startTime;
            // Only the time of day is shown: millisOfDay reduces the date before appDateTimeFormat
            // turns it into text. A null date or a null formatting result gives an empty string.
            if (startDate == null || (startTime = appDateTimeFormat.formatMillis(AppUtils.millisOfDay(startDate))) == null) {
               startTime = "";
            }
            // As with the start date, a segment without its own arrival date borrows the Flight's
            // arrival date for this direction.
            Date arrivalDate2 = arrivalDate != null ? arrivalDate : (outbound ? segments.outboundArrivalDate : segments.returnArrivalDate);
            String endTime;
            if (arrivalDate2 == null || (endTime = appDateTimeFormat.formatMillis(AppUtils.millisOfDay(arrivalDate2))) == null) {
               endTime = "";
            }
            String segmentDuration = SharedUtils.formatTimeString(context, mainSegment.flightDuration);
            flightSegments.add(
               new app.flight.model.Flight(
                  startTime,
                  startPrice,
                  mainSegment.airportStartIata,
                  segmentLogo,
                  airlineName,
                  mainSegment.flightNumber,
                  segmentDuration,
                  endTime,
                  endPrice,
                  mainSegment.airportArrivalIata
               )
            );
            if (mainSegment.stopDuration != null) {
               String stopDuration = SharedUtils.formatTimeString(context, mainSegment.stopDuration);
               String airportArrivalIata = mainSegment.airportArrivalIata;
               // defaultDateFormatter is used here as a map from arrival IATA code to a location
               // name.
               String stopLocation = (String)defaultDateFormatter.get(airportArrivalIata);
               buildSegments.getClass();
               String trimmedIata = StringsKt.trim(airportArrivalIata).toString();
               String airportName = null;
               String trimmedLocation;
               if (stopLocation != null) {
                  trimmedLocation = StringsKt.trim(stopLocation).toString();
               } else {
                  trimmedLocation = null;
               }
               if (trimmedLocation != null && !StringsKt.isBlank(trimmedLocation)) {
                  airportName = trimmedLocation;
               }
               // When the map gives no usable name, the trimmed endPrice text is used instead.
               if (airportName == null) {
                  airportName = StringsKt.trim(endPrice).toString();
               }
               // show "IATA name" unless one part is missing or both are the same
               if (trimmedIata.length() > 0 && airportName.length() > 0 && !airportName.equalsIgnoreCase(trimmedIata)) {
                  displayAirport = trimmedIata + " " + airportName;
               } else if (trimmedIata.length() > 0) {
                  displayAirport = trimmedIata;
               } else if (airportName.length() > 0) {
                  displayAirport = airportName;
               }
               // For example, FRA with Frankfurt gives FRA Frankfurt, and FRA with fra gives FRA.
               // An empty IATA with Frankfurt gives Frankfurt, and if both are empty the airport
               // text stays empty.
               flightSegments.add(new Stopover(stopDuration, displayAirport));
            }
         }

         // Once the flag is on, a segment with no arrival date of its own ends the walk, so later
         // segments get no rows.
         if (oneWaySegments && arrivalDate == null) {
            break;
         }
      }

      String formattedEndDate;
      if (outbound) {
         // R.string.formatted_end_date is the dateFormat string. checkNotNull throws if formatting yields null.
         formattedEndDate = new LocalDateTime(segments.outboundArrivalDate).toString(context.getString(R.string.formatted_end_date));
         Intrinsics.checkNotNull(formattedEndDate);
      } else {
         formattedEndDate = new LocalDateTime(segments.returnArrivalDate).toString(context.getString(R.string.formatted_end_date));
         Intrinsics.checkNotNull(formattedEndDate);
      }

      // getDays reads only the day field of a field-by-field difference between the two calendar
      // dates. A start on the 1st and an arrival on the 3rd of the same month gives 2, whatever
      // the clock times.
      int dayDiff;
      if (outbound) {
         dayDiff = Period.fieldDifference(
               AppUtilsKt.toJodaLocalDateTime(segments.outboundStartDate).toLocalDate(), AppUtilsKt.toJodaLocalDateTime(segments.outboundArrivalDate).toLocalDate()
            )
            .getDays();
      } else {
         dayDiff = Period.fieldDifference(AppUtilsKt.toJodaLocalDateTime(segments.returnStartDate).toLocalDate(), AppUtilsKt.toJodaLocalDateTime(segments.returnArrivalDate).toLocalDate())
            .getDays();
      }

      // The Arrival row is added even when no segment rows were produced.
      flightSegments.add(new Arrival(formattedEndDate, dayDiff));
      return flightSegments;
   }
}
