/*
 * Builds an Android share chooser Intent for a stored flight search, wrapped in a Single.
 * searchResult and offers both read the flight row from Database by blocking the caller, give up
 * with Single.never() when that row lacks an id or has an unmapped comfort class, and wrap the
 * result rows in one cached, shared stream. From that stream they derive an email subject, an HTML
 * body made of concatenated parts and a short text message, and Single.zip hands all three to
 * openInChooser. The static date formatters read string resources when the class loads, so
 * FlightApplication must be ready before Share is first used.
 */
package de.zalmebex.android.flight.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Telephony;
import android.text.Html;
import android.text.Spanned;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.models.Sort;
import de.zalmebex.android.flight.models.Trip;
import de.zalmebex.android.reise.models.Site;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableCache;
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle;
import io.reactivex.internal.operators.observable.ObservablePublish;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.tuple.Pair;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class Share {

    /**
     * Prints only the time of day of an epoch-millis value as two-digit hours and minutes, and is
     * shared by every leg and result time below.
     */
    private static final DateTimeFormatter TIME_FORMATTER = DateTimeFormat.forPattern("HH:mm");

    /**
     * Both date patterns come from string resources at class load, so their format follows the
     * app's resources; FlightApplication.get() must already return the application at that point.
     */
    private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormat.forPattern(FlightApplication.get().getString(R.string.date_format));

    private static final DateTimeFormatter DATE_FORMATTER_LONG = DateTimeFormat.forPattern(FlightApplication.get().getString(R.string.long_date_format));

    /**
     * refresh picks the filtered results query over the full one; both callers in this class pass
     * false and Sort.PRICE, so they read selectResultsForFlightId.
     */
    private static Observable<String[]> getResultsObservable(final Context context, final long flightId, final boolean refresh, final boolean oneway, final Sort sort) {
        return refresh ? Database.selectFilteredResultsForFlightId(FlightApplication.get(), flightId, sort, oneway) : Database.selectResultsForFlightId(FlightApplication.get(), flightId, sort, oneway);
    }

    /**
     * Shares the results of one stored flight. The flight row is read synchronously; index 15
     * holds the id used in every link and index 16 the comfort-class code. The returned Single
     * subscribes on the io scheduler and emits the chooser once subject, HTML body and text
     * message are all ready.
     */
    public static Single<Intent> searchResult(final Context context,
                                              final long flightId) {

        // blockingGet holds the calling thread until the row arrives; subscribeOn only moves the
        // query itself to the io scheduler.
        final String[] data = Database.selectFlightForShare(FlightApplication.get(), flightId).subscribeOn(Schedulers.io()).blockingGet();
        final String id = data[15];
        // Without an id no link can be built; Single.never() neither emits nor errors, so a
        // subscriber waits without a result.
        if (id == null) {
            return Single.never();
        }

        // Integer.valueOf throws NumberFormatException if index 16 is null or not a number; a
        // number that valueOf cannot map yields null and ends with Single.never(), like a missing
        // id.
        final Flight.ComfortClass comfortClassEnum = Flight.ComfortClass.valueOf(Integer.valueOf(data[16]));
        if (comfortClassEnum == null) {
            return Single.never();
        }
        final String comfortClass = context.getString(comfortClassEnum.stringResource());
        // Index 3 holds the return-leg origin; null marks a one-way trip, and the flag also
        // selects the one-way form of the results query.
        final boolean oneway = data[3] == null;

        // The result rows are cached and published so the subject, every body part and the text
        // message read the same rows from one query; a part that subscribes after the rows went
        // by reconnects and gets them replayed from the cache. Each Pair holds the flight row on
        // the left and a result row on the right.
        final Observable<Pair<String[], String[]>> data2 = ObservablePublish.create(new ObservableCache<>(
                getResultsObservable(context, flightId, false, oneway, Sort.PRICE)
                        .map((rows) -> Pair.of(data, rows)), 16))
                .refCount();

        // The subject reads only the first pair, so it reflects the first result row.
        final Single<String> subject = createEmailSubject(context, data2).subscribeOn(Schedulers.io());
        // concatArray subscribes to the parts one after another, so the body keeps this order:
        // link and flight info, count header, up to three result lines, footer; the whole HTML
        // string is collected before Html.fromHtml parses it once.
        final Single<Spanned> message = Observable.concatArray(
                createEmailMessagePart1(context, id, comfortClass, data2),
                createEmailMessagePart2(context, data2),
                createEmailMessagePart3(context, data2),
                createEmailMessagePart4(context, id)
        ).collectInto(new StringBuilder(), StringBuilder::append).map((sb) -> Html.fromHtml(sb.toString()));
        final Single<String> textMessage = createTextMessage(context, id, data2);

        // zip calls the combiner only after all three Singles have emitted; subject and text
        // message fall back to an empty string when there is no result row, so an empty result
        // list still yields a chooser.
        return Single.zip(subject, message, textMessage, (s, m, t) -> openInChooser(context, s, m, t)).subscribeOn(Schedulers.io());
    }

    /**
     * Shares the offers of the most recently stored flight. onHoover is passed on as the flight id
     * of the offer-details and offer-list queries, while the results stream uses the id of the
     * last flight.
     */
    public static Single<Intent> offers(final Context context, final long onHoover) {
        // Blocks the caller until the id of the last stored flight has been read.
        final long flightId = Database.selectLastFlight(FlightApplication.get()).map(Flight::getFlightId).observeOn(Schedulers.io()).blockingGet();
        final String[] data = Database.selectFlightForShare(FlightApplication.get(), flightId).subscribeOn(Schedulers.io()).blockingGet();

        final String id = data[15];
        if (id == null) {
            return Single.never();
        }

        // An unmapped comfort-class code ends with Single.never(), as in searchResult.
        final Flight.ComfortClass comfortClassEnum = Flight.ComfortClass.valueOf(Integer.valueOf(data[16]));
        if (comfortClassEnum == null) {
            return Single.never();
        }
        final boolean oneway = data[3] == null;
        // Same cached, shared stream as in searchResult; here it feeds the subject, the one-way
        // flag for the offer details and the text message.
        final Observable<Pair<String[], String[]>> data2 = ObservablePublish.create(new ObservableCache<>(
                getResultsObservable(context, flightId, false, oneway, Sort.PRICE)
                        .map((rows) -> Pair.of(data, rows)), 16))
                .refCount();

        // The offers body starts with the bare search link instead of flight info, then the chosen
        // offer's legs, the offer list with its count header, and the same footer as searchResult.
        return Single.zip(
                createEmailSubject(context, data2),
                Observable.concatArray(Observable.just(context.getString(R.string.share_email_link, searchUrl(context, id))),
                        createEmailMessagePart2Offers(context, onHoover, data2),
                        createEmailMessagePart3Offers(context, onHoover),
                        createEmailMessagePart4(context, id))
                        .collectInto(new StringBuilder(), StringBuilder::append)
                        .map((sb) -> Html.fromHtml(sb.toString())),
                createTextMessage(context, id, data2),
                (s, m, t) -> openInChooser(context, s, m, t)).subscribeOn(Schedulers.io());
    }

    /**
     * Listed mail and messaging apps each get their own text/html LabeledIntent. All other
     * text/plain targets get the text message: baseSms takes the package of the first unlisted
     * activity in resInfo order, and activities of other unlisted packages get a LabeledIntent.
     */
    private static Intent openInChooser(final Context context,
                                        final String subject,
                                        final Spanned message,
                                        final String textMessage) {
        // baseSms becomes the chooser's main target; it has no package until the loop assigns one.
        final Intent baseSms = new Intent(Intent.ACTION_SEND);
        baseSms.setType("text/plain");
        final PackageManager pm = context.getPackageManager();
        final Intent test = new Intent(Intent.ACTION_SEND);
        test.setType("text/plain");
        // Every activity that accepts a plain-text send is visited, in the order PackageManager
        // returns them.
        final List<ResolveInfo> resInfo = pm.queryIntentActivities(test, 0);
        final List<LabeledIntent> intentList = new ArrayList<>();
        String defaultSms = null;
        // getDefaultSmsPackage exists from KitKat on; below that defaultSms stays null and only
        // the fixed prefixes can match.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            defaultSms = Telephony.Sms.getDefaultSmsPackage(context);
        }
        for (int i = 0; i < resInfo.size(); i++) {
            // Repackage known messaging and mail apps in a LabeledIntent
            final ResolveInfo ri = resInfo.get(i);
            final String packageName = ri.activityInfo.packageName;
            // Matching is by prefix, so an entry such as com.google.android.gm also matches longer
            // package names starting with it, and the mail entry matches only names that begin
            // with mail itself.
            if (
                    (defaultSms != null && packageName.startsWith(defaultSms))
                            || packageName.startsWith("com.htc.android.mail")
                            || packageName.startsWith("com.google.android.gm")
                            || packageName.startsWith("com.sonyericsson.conversations")
                            || packageName.startsWith("mail")
                            || packageName.startsWith("com.whatsapp")
                            || packageName.startsWith("com.facebook.orca")
                            || packageName.startsWith("com.twitter.android")
                            || packageName.startsWith("com.skype.raider")
                            || packageName.startsWith("com.google.android.talk"))

            {
                // The explicit component pins this entry to the one activity found, and text/html
                // tells it to expect markup.
                final Intent intent = new Intent();
                intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/html");
                // Packages containing android.gm or mail get the subject and the Spanned body so
                // formatting survives; the others get message.toString(), which keeps the text but
                // drops the spans.
                if (packageName.contains("android.gm") || packageName.contains("mail")) { //for gmail
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    intent.putExtra(Intent.EXTRA_TEXT, message);
                } else {
                    intent.putExtra(Intent.EXTRA_TEXT, message.toString());
                }
                intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
            } else if (baseSms.getPackage() == null || baseSms.getPackage().equals(packageName)) {
                baseSms.putExtra(Intent.EXTRA_TEXT, textMessage);
                baseSms.setPackage(packageName);
            } else {
                // Each further unlisted package gets the short text message as its own labeled
                // entry.
                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, textMessage);
                intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
            }
        }
        // If every activity matched the list, baseSms keeps neither a package nor a text extra.
        final LabeledIntent[] extraIntents = intentList.toArray(new LabeledIntent[intentList.size()]);

        // createChooser wraps baseSms under the localized title; the labeled intents are then
        // offered alongside its resolved targets.
        final Intent open = Intent.createChooser(baseSms, context.getString(R.string.share_chooser_title));
        // Add the rest of the extra intents
        open.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);

        return open;
    }

    /**
     * Builds the subject from the first pair only. A return whose legs mirror each other, e.g. FRA
     * to JFK and back from JFK to FRA (index 0 equals 4 and 1 equals 3), uses the short one-way
     * wording with two codes; an open-jaw trip names all four. The price at result index 14 is
     * rounded up, so 123.4 becomes 124 before EUR formatting; with no rows, first supplies an
     * empty subject.
     */
    private static Single<String> createEmailSubject(final Context context, final Observable<Pair<String[], String[]>> data) {
        return data.take(1L).map((d) -> {
            final String[] data1 = d.getLeft();
            final String[] data2 = d.getRight();
            if ((data1[3] == null)
                    || (data1[0].equals(data1[4]) && data1[1].equals(data1[3]))) {
                return context.getString(R.string.share_subject_oneway,
                        data1[0],
                        data1[1],
                        Util.getCurrencyFormatter("EUR").format(Math.ceil(Double.valueOf(data2[14]))));
            } else {
                return context.getString(R.string.share_subject_return,
                        data1[0],
                        data1[1],
                        data1[3],
                        data1[4],
                        Util.getCurrencyFormatter("EUR").format(Math.ceil(Double.valueOf(data2[14]))));
            }
        }).first("");
    }

    /**
     * Emits at most one string: the search link plus flight info from the first pair, where index
     * 2 is the outbound date and, for returns, index 5 the return date, both in epoch millis. With
     * no rows nothing is emitted and the body begins at the count header.
     */
    private static Observable<String> createEmailMessagePart1(final Context context,
                                                              final String id,
                                                              final String comfortClass,
                                                              final Observable<Pair<String[], String[]>> data) {
        return data.take(1L).map((d) -> {
            final String[] data1 = d.getLeft();
            final String dates;
            if (data1[3] == null) {
                dates = DATE_FORMATTER.print(Long.valueOf(data1[2]));
            } else {
                dates = context.getString(R.string.share_dates,
                        DATE_FORMATTER.print(Long.valueOf(data1[2])),
                        DATE_FORMATTER.print(Long.valueOf(data1[5])));
            }
            // Codes and the names at indices 10 to 13 are passed in pairs; index 3 and its name at
            // 12 are null for one-way trips, which flightInfo uses to pick its template.
            return context.getString(R.string.share_email_link, searchUrl(context, id))
                    + flightInfo(context,
                    data1[0],
                    data1[10],
                    data1[1],
                    data1[11],
                    data1[3],
                    data1[12],
                    data1[4],
                    data1[13],
                    createPassengerInfo(context,
                            data1[7],
                            data1[8],
                            data1[9]),
                    dates,
                    comfortClass);
        });
    }

    private static String searchUrl(final Context context,
                                    final String id) {
        // The id is appended unchanged to the base URL from resources; the email link, the footer
        // and the text message all use this same URL.
        return context.getString(R.string.share_search_url) + id;
    }

    private static Observable<String> createEmailMessagePart2Offers(final Context context,
                                                                    final long flightId,
                                                                    final Observable<Pair<String[], String[]>> data) {
        // Only the first pair is read, and only for its one-way flag; with take(1), at most one
        // offer-details query runs.
        final Observable<Boolean> idx = data.take(1L).map((d) -> {
            final String[] data1 = d.getLeft();
            return data1[3] == null;
        });
        final Function<Boolean, SingleSource<String[]>> mapper = (oneway) -> Database.selectOfferScreenDetails(FlightApplication.get(), flightId, oneway);
        // The mapper is checked for null and wrapped like a plain flatMapSingle; delayErrors is
        // false, so a query error ends the stream at once.
        ObjectHelper.requireNonNull(mapper, "mapper is null");
        return RxJavaPlugins.onAssembly(new ObservableFlatMapSingle<>(idx, mapper, false)).subscribeOn(Schedulers.io()).map((offer) -> {
            // Offer index 1 supplies both the long date and the departure time of the outbound
            // leg; index 5 gives its arrival time, 3 its duration and 18 the airline text after an
            // empty prefix.
            String ret = context.getString(R.string.share_email_leg,
                    context.getString(R.string.share_outbound_flight),
                    DATE_FORMATTER_LONG.print(Long.valueOf(offer[1])),
                    TIME_FORMATTER.print(Long.valueOf(offer[1])),
                    offer[2],
                    FlightUtils.duration(context, offer[3]),
                    context.getString(R.string.share_email_airline, "", offer[18]),
                    TIME_FORMATTER.print(Long.valueOf(offer[5])),
                    offer[6]);
            // A non-null index 7 marks a return leg, whose fields mirror the outbound ones seven
            // places later, with the airline at 19.
            if (offer[7] != null) {
                ret += context.getString(R.string.share_email_leg,
                        context.getString(R.string.return_flight),
                        DATE_FORMATTER_LONG.print(Long.valueOf(offer[8])),
                        TIME_FORMATTER.print(Long.valueOf(offer[8])),
                        offer[9],
                        FlightUtils.duration(context, offer[10]),
                        context.getString(R.string.share_email_airline, "", offer[19]),
                        TIME_FORMATTER.print(Long.valueOf(offer[12])),
                        offer[13]);
            }
            return ret;
        });
    }

    /**
     * Counts at most the first three pairs, the same cap as the result lines, and puts the count
     * into the header: five rows give 3, no rows give 0.
     */
    private static Observable<String> createEmailMessagePart2(final Context context, final Observable<Pair<String[], String[]>> data) {
        final Function<String, ObservableSource<String>> function = (count) -> Observable.just(context.getString(R.string.share_email_results_header, count));
        return data.take(3L).count().map(String::valueOf).toObservable().flatMap(function, false);
    }

    /**
     * Formats up to three result rows, one template each. Result indices 1 and 3 are outbound
     * departure and arrival times, 4 its duration and 5 its stop count; a return adds 8, 10, 11
     * and 12 for the inbound leg. Airport codes come from the flight row, and index 14 is rounded
     * up for the EUR price.
     */
    private static Observable<String> createEmailMessagePart3(final Context context, final Observable<Pair<String[], String[]>> data) {
        return data.take(3L).map((d) -> {
            final String[] data1 = d.getLeft();
            final String[] data2 = d.getRight();
            if (data1[3] == null) {
                return context.getString(R.string.share_email_result_oneway,
                        /*out*/
                        TIME_FORMATTER.print(Long.valueOf(data2[1])), data1[0],
                        TIME_FORMATTER.print(Long.valueOf(data2[3])), data1[1],
                        FlightUtils.duration(context, data2[4]),
                        Trip.toStopsText(context, Integer.valueOf(data2[5])),
                        Util.getCurrencyFormatter("EUR").format(Math.ceil(Double.valueOf(data2[14]))),
                        data2[23],
                        data2[24]
                );
            } else {
                return context.getString(R.string.share_email_result_return,
                        /*out*/
                        TIME_FORMATTER.print(Long.valueOf(data2[1])), data1[0],
                        TIME_FORMATTER.print(Long.valueOf(data2[3])), data1[1],
                        FlightUtils.duration(context, data2[4]),
                        Trip.toStopsText(context, Integer.valueOf(data2[5])),
                        /*in*/
                        TIME_FORMATTER.print(Long.valueOf(data2[8])), data1[3],
                        TIME_FORMATTER.print(Long.valueOf(data2[10])), data1[4],
                        FlightUtils.duration(context, data2[11]),
                        Trip.toStopsText(context, Integer.valueOf(data2[12])),
                        Util.getCurrencyFormatter("EUR").format(Math.ceil(Double.valueOf(data2[14]))),
                        data2[23],
                        data2[24]
                );
            }
        });
    }

    private static Observable<String> createEmailMessagePart3Offers(final Context context, final long flightId) {
        // The offer list gets its own cached, shared stream: concatArray subscribes to it twice in
        // turn, first through count for the header and then for the lines, and the cache replays
        // the rows to the second pass instead of querying again.
        final Observable<String[]> data = ObservablePublish.create(new ObservableCache<>(
                Database.selectOfferScreenOffers(FlightApplication.get(), flightId), 16))
                .refCount();

        // The count picks the plural form and fills in the number, so 1 gives the singular
        // quantity string and 4 the plural one, wrapped in the offers header.
        final Observable<String> idx = data.count().map((size) -> context.getString(R.string.share_email_offers_header, context.getResources().getQuantityString(R.plurals.flightsOffersAvailable, size.intValue(), Integer.valueOf(size.intValue())))).toObservable();

        return Observable.concatArray(idx,
                data.map((Function<String[], String>) (d) -> context.getString(R.string.share_email_offer,
                        d[8],
                        Util.getCurrencyFormatter("EUR").format(Math.ceil(Double.valueOf(d[3]))),
                        d[4])));
    }

    /**
     * Always emits exactly one footer string, independent of the rows: a prompt to open the
     * search, naming the language of the locale Site.fallback returns for the device locale, then
     * the signature.
     */
    private static Observable<String> createEmailMessagePart4(final Context context, final String id) {
        final String site = context.getString(R.string.share_site);
        final String siteDetails = context.getString(R.string.share_site_details);
        final Locale formLoc = Site.fallback(Locale.getDefault());
        return Observable.just(
                context.getString(R.string.share_email_open_search,
                        searchUrl(context, id),
                        formLoc.getDisplayLanguage())
                        + context.getString(R.string.share_email_signature, site, siteDetails));
    }

    /**
     * Builds the short text from the first pair in one of three wordings: one-way, a return that
     * mirrors the outbound route (with dates and departure times of both legs), or open-jaw (four
     * codes, no dates). Each carries the rounded-up price and a date from result index 22, then
     * the search link; with no rows, first yields an empty string.
     */
    private static Single<String> createTextMessage(final Context context, final String id, final Observable<Pair<String[], String[]>> data) {
        return data.take(1L).map((d) -> {
            final String[] data1 = d.getLeft();
            final String[] data2 = d.getRight();
            String message;
            if ((data1[3] == null)) {
                message = context.getString(R.string.share_text_oneway,
                        data1[0],
                        data1[1],
                        DATE_FORMATTER.print(Long.valueOf(data1[2])),
                        TIME_FORMATTER.print(Long.valueOf(data2[1])),
                        Util.getCurrencyFormatter("EUR").format(Math.ceil(Double.valueOf(data2[14]))),
                        DATE_FORMATTER.print(de.zalmebex.android.reise.utils.Util.parseDateTime(data2[22].replace(' ', 'T')))
                );
            } else {
                if (data1[0].equals(data1[4]) && data1[1].equals(data1[3])) {
                    message = context.getString(R.string.share_text_return,
                            data1[0],
                            data1[1],
                            DATE_FORMATTER.print(Long.valueOf(data1[2])),
                            TIME_FORMATTER.print(Long.valueOf(data2[1])),
                            DATE_FORMATTER.print(Long.valueOf(data1[5])),
                            TIME_FORMATTER.print(Long.valueOf(data2[8])),
                            Util.getCurrencyFormatter("EUR").format(Math.ceil(Double.valueOf(data2[14]))),
                            DATE_FORMATTER.print(de.zalmebex.android.reise.utils.Util.parseDateTime(data2[22].replace(' ', 'T')))
                    );
                } else {
                    message = context.getString(R.string.share_text_openjaw,
                            data1[0],
                            data1[1],
                            data1[3],
                            data1[4],
                            Util.getCurrencyFormatter("EUR").format(Math.ceil(Double.valueOf(data2[14]))),
                            DATE_FORMATTER.print(de.zalmebex.android.reise.utils.Util.parseDateTime(data2[22].replace(' ', 'T')))
                    );
                }
            }
            return message
                    + context.getString(R.string.share_text_link,
                    searchUrl(context, id));
        }).first("");
    }

    private static String createPassengerInfo(final Context context,
                                              final String adults,
                                              final String children,
                                              final String infants) {
        // Integer.valueOf throws NumberFormatException on a null or non-numeric count.
        final int adult = Integer.valueOf(adults);
        final int child = Integer.valueOf(children);
        final int infant = Integer.valueOf(infants);
        // Adults always appear; children and infants are appended after a comma only when above
        // zero, so counts 2, 0, 1 give the adults text followed by the infants text.
        return context.getResources().getQuantityString(R.plurals.adults, adult, Integer.valueOf(adult))
                + (child > 0 ? ", " + context.getResources().getQuantityString(R.plurals.children, child, Integer.valueOf(child)) : "")
                + (infant > 0 ? ", " + context.getResources().getQuantityString(R.plurals.infants, infant, Integer.valueOf(infant)) : "");
    }

    /**
     * Chooses between the simple and the open-jaw flight template; only the names decide, while
     * the codes are just passed through.
     */
    private static String flightInfo(final Context context,
                                     final String from,
                                     final String fromName,
                                     final String to,
                                     final String toName,
                                     final String dropFrom,
                                     final String dropFromName,
                                     final String dropTo,
                                     final String dropToName,
                                     final String passengers,
                                     final String date,
                                     final String comfortClass) {

        // Because && binds tighter than ||, the simple template is used when dropFromName is null
        // or when the return names mirror the outbound ones, i.e. fromName equals dropToName and
        // toName equals dropFromName.
        if (dropFromName == null || fromName.equals(dropToName) && toName.equals(dropFromName)) {
            return context.getString(R.string.share_email_flight,
                    from, fromName, to, toName,
                    date,
                    passengers,
                    comfortClass);
        } else {

            return context.getString(R.string.share_email_flight_openjaw,
                    from, fromName, to, toName, dropFrom, dropFromName, dropTo, dropToName,
                    date,
                    passengers,
                    comfortClass);
        }
    }
}
