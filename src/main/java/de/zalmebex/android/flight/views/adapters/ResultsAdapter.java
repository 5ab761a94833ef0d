/*
 * Shows a RecyclerView list of flight search results, with optional rail banner rows, where every
 * row is a String array. getItemViewType separates the two kinds by array length. onBindViewHolder
 * then parses the strings into times, stops, airline icons and prices, rounding prices up.
 * Clicking a result loads its cluster keys from the Database on an io thread, then opens
 * OfferActivity. Clicking a banner logs an analytics event and opens LeadoutActivity. Bookmark
 * state is queried asynchronously for each bind. Those subscriptions share one
 * CompositeDisposable, and each holder keeps its latest subscription, so a recycled row drops its
 * earlier query.
 */
package de.zalmebex.android.flight.views.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.activities.LeadoutActivity;
import de.zalmebex.android.flight.activities.OfferActivity;
import de.zalmebex.android.flight.activities.ResultsActivity;
import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.analytics.EventIndex;
import de.zalmebex.android.flight.api.APIServices;
import de.zalmebex.android.flight.api.Session;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.utils.FlightUtils;
import de.zalmebex.android.flight.utils.Util;
import de.zalmebex.android.reise.models.Site;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.tuple.Pair;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The row kind is never stored; getItemViewType derives it from the length of the row array.
     */
    private static final int VIEWTYPE_RESULT = 0;
    private static final int VIEWTYPE_BANNER = 1;

    private final Analytics analytics;
    private final APIServices services;
    private final Session session;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Banner rows hold 5 strings: departure, arrival, price, deeplink key and booking cache key.
     * Result rows are read by fixed index up to 19, so they need at least 20 entries.
     */
    private final List<String[]> rows = new ArrayList<>();
    private final int iconSize;
    private final NumberFormat currencyFormatter;
    private final DateTimeFormatter timeFormatter;
    private final boolean enablePricePerPerson;
    private final int numberOfPassengers;
    /**
     * Makes the banner-show event fire at most once for each adapter instance. clear() and setTo()
     * leave it set, so reloading rows does not send the event again.
     */
    private boolean alreadySentToGA = false;
    /**
     * Background colours for bookmarked (orange) and normal (white) result rows, passed in already
     * resolved so the adapter never looks up resources itself.
     */
    private final int orange;
    private final int white;

    public ResultsAdapter(
            final Analytics analytics,
            final APIServices services,
            final Session session,
            final boolean enablePricePerPerson,
            final int numberOfPassengers,
            final int iconSize,
            final int orange,
            final int white) {
        this.analytics = analytics;
        this.services = services;
        this.iconSize = iconSize;
        this.session = session;
        this.orange = orange;
        this.white = white;
        // Both formatters are built once from the default-locale site, so prices and times follow
        // the device locale as it was when the adapter was created.
        this.currencyFormatter = Util.getCurrencyFormatter(Site.fromDefaultLocale().getCurrency());
        this.timeFormatter = DateTimeFormat.forPattern(Site.fromDefaultLocale().getTimeFormat());
        this.enablePricePerPerson = enablePricePerPerson;
        this.numberOfPassengers = numberOfPassengers;
    }

    /**
     * Removes all rows and forces a full rebind. Pending bookmark subscriptions in disposables are
     * left in place.
     */
    public void clear() {
        this.rows.clear();
        notifyDataSetChanged();
    }

    /**
     * The new row is appended, so the inserted position is the last index, size minus one.
     */
    public void add(final String[] row) {
        this.rows.add(row);
        notifyItemInserted(this.rows.size() - 1);
    }

    /**
     * Replaces the whole content. The caller's list is copied into rows, so later changes to that
     * list do not reach the adapter.
     */
    public synchronized void setTo(final List<String[]> rows) {
        this.rows.clear();
        this.rows.addAll(rows);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Exactly 5 entries marks a banner. Every other length, shorter or longer, is treated as a
        // full result row.
        return this.rows.get(position).length == 5 ? VIEWTYPE_BANNER : VIEWTYPE_RESULT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type inflates its own layout, and the holder constructors bind their views
        // straight away.
        if (viewType == VIEWTYPE_BANNER) {
            return new BahnBannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_bahn_banner, parent, false));
        } else {
            return new RowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false));
        }
    }

    @Override
    @SuppressWarnings("checkstyle:MagicNumber")
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The row is fetched by adapter position, and the holder type decides how it is read.
        final String[] row = this.rows.get(position);
        if (holder instanceof RowViewHolder) {
            final RowViewHolder rowViewHolder = (RowViewHolder) holder;
            /* populate outbound data */
            rowViewHolder.outboundDepartureIata.setText(row[0]);
            // Times are stored as epoch-millisecond strings and printed with the site time
            // pattern. A non-numeric value throws NumberFormatException during bind.
            rowViewHolder.outboundDepartureTime.setText(timeFormatter.print(Long.valueOf(row[1])));
            rowViewHolder.outboundArrivalIata.setText(row[2]);
            rowViewHolder.outboundArrivalTime.setText(timeFormatter.print(Long.valueOf(row[3])));
            final Context context = rowViewHolder.itemView.getContext();
            FlightUtils.drawDurationsView(context, rowViewHolder.outboundDuration, row[4]);
            FlightUtils.drawStopsView(context, rowViewHolder.outboundStops, Integer.valueOf(row[5]));
            // The airline field is comma separated. For "LH,OS,LX" the split gives 3 entries, so
            // the icon shows LH and the extra label receives 3 - 1 = 2. A single code skips the
            // label and uses the whole field as the icon key.
            final String[] outboundAirlines = row[6].split("[,]");
            if (outboundAirlines.length > 1) {
                FlightUtils.drawAirlineIcon(context, iconSize, rowViewHolder.outboundAirline, outboundAirlines[0]);
                rowViewHolder.outboundAdditionalAirlines.setVisibility(View.VISIBLE);
                rowViewHolder.outboundAdditionalAirlines.setText(context.getString(R.string.text_airline_field_additional, outboundAirlines.length - 1));
            } else {
                FlightUtils.drawAirlineIcon(context, iconSize, rowViewHolder.outboundAirline, row[6]);
                rowViewHolder.outboundAdditionalAirlines.setVisibility(View.GONE);
            }
            /* populate return data if required */
            if (row[7] != null) {
                // A non-null row[7] means a return leg exists. Indices 7 to 13 mirror the outbound
                // indices 0 to 6 and are parsed the same way.
                rowViewHolder.returnData.setVisibility(View.VISIBLE);
                rowViewHolder.returnDepartureIata.setText(row[7]);
                rowViewHolder.returnDepartureTime.setText(timeFormatter.print(Long.valueOf(row[8])));
                rowViewHolder.returnArrivalIata.setText(row[9]);
                rowViewHolder.returnArrivalTime.setText(timeFormatter.print(Long.valueOf(row[10])));
                FlightUtils.drawDurationsView(context, rowViewHolder.returnDuration, row[11]);
                FlightUtils.drawStopsView(context, rowViewHolder.returnStops, Integer.valueOf(row[12]));
                final String[] returnAirlines = row[13].split("[,]");
                if (returnAirlines.length > 1) {
                    FlightUtils.drawAirlineIcon(context, iconSize, rowViewHolder.returnAirline, returnAirlines[0]);
                    rowViewHolder.returnAdditionalAirlines.setVisibility(View.VISIBLE);
                    rowViewHolder.returnAdditionalAirlines.setText(context.getString(R.string.text_airline_field_additional, returnAirlines.length - 1));
                } else {
                    FlightUtils.drawAirlineIcon(context, iconSize, rowViewHolder.returnAirline, row[13]);
                    rowViewHolder.returnAdditionalAirlines.setVisibility(View.GONE);
                }
            } else {
                // A recycled holder can still show a previous row's return leg, so the container
                // is hidden explicitly.
                rowViewHolder.returnData.setVisibility(View.GONE);
            }
            /* price and click listener */
            final double price = Math.ceil(Double.valueOf(row[14]));
            rowViewHolder.price.setText(currencyFormatter.format(price));

            /* price per person */
            if (enablePricePerPerson) {
                rowViewHolder.pricePerPerson.setVisibility(View.VISIBLE);
                // The per-person price divides the already rounded total and rounds up again. With
                // 200 and 3 passengers, 66.67 becomes 67. If numberOfPassengers is 0, the double
                // division gives Infinity rather than throwing.
                rowViewHolder.pricePerPerson.setText(context.getString(R.string.text_price_per_person,
                        currencyFormatter.format(Math.ceil(price / numberOfPassengers))));
            } else {
                rowViewHolder.pricePerPerson.setVisibility(View.GONE);
            }
            // Index 19 is the result id. It is used both as the database key for the click lookup
            // and for the bookmark query below.
            final long resultId = Long.valueOf(row[19]);
            // The listener captures the context and resultId from bind time, and it only acts when
            // that context is a ResultsActivity.
            rowViewHolder.itemView.setOnClickListener(v -> {
                if (context instanceof ResultsActivity) {
                    final ResultsActivity activity = (ResultsActivity) context;
                    Database.selectClusterKeys(FlightApplication.get(), resultId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(result -> {
                                final Pair<String, String> clusterKeys = result;
                                if (clusterKeys != null) {
                                    // The offer cluster key is the left and right keys joined
                                    // without a separator. When no keys are found (a null pair),
                                    // nothing opens.
                                    final String clusterKey = clusterKeys.getLeft() + clusterKeys.getRight();
                                    OfferActivity.startFrom(activity, resultId, services, session, clusterKey,null);
                                }
                            });
                }
            });

            /* box colour */
            if (rowViewHolder.bookmarkDisposable != null) {
                // Removing the previous subscription from the CompositeDisposable also disposes
                // it. Otherwise a slower query for the row this holder showed before could finish
                // later and paint the wrong colour.
                disposables.remove(rowViewHolder.bookmarkDisposable);
            }
            // The bookmark lookup runs on an io thread. The separator lines and background are
            // updated on the main thread, and the two separators are always toggled as a pair.
            final Disposable disposable = Database.isResultBookmarked(FlightApplication.get(), resultId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(isBookmarked -> {
                        if (isBookmarked) {
                            rowViewHolder.seplineNormal.setVisibility(View.GONE);
                            rowViewHolder.seplineBookmark.setVisibility(View.VISIBLE);
                            rowViewHolder.layout.setBackgroundColor(orange);
                        } else {
                            rowViewHolder.seplineNormal.setVisibility(View.VISIBLE);
                            rowViewHolder.seplineBookmark.setVisibility(View.GONE);
                            rowViewHolder.layout.setBackgroundColor(white);
                        }
                    });
            // The new subscription is kept on the holder so that the next bind of this holder can
            // cancel it.
            rowViewHolder.bookmarkDisposable = disposable;
            disposables.add(disposable);
        } else {
            // The show event is sent on the first bind of any banner, not when the banner becomes
            // visible on screen.
            if (!alreadySentToGA) {
                analytics.trackEvent(EventIndex.BAHN_BANNER_SHOW);
                alreadySentToGA = true;
            }
            final BahnBannerViewHolder bannerViewHolder = (BahnBannerViewHolder) holder;

            final String departure = row[0];
            final String arrival = row[1];
            bannerViewHolder.departure.setText(departure);
            bannerViewHolder.arrival.setText(arrival);

            final String priceString = row[2];
            // The banner price is optional; when it is null or empty, the price view is cleared.
            if (priceString != null && !priceString.isEmpty()) {
                final Double price = Math.ceil(Double.valueOf(priceString));
                // The rounded price goes through the same currency formatter as the result rows
                // and is then inserted into the banner price string.
                final String priceText = bannerViewHolder.itemView.getContext().getString(R.string.text_banner_bahn_price, currencyFormatter.format(price));
                bannerViewHolder.price.setText(priceText);
            } else {
                bannerViewHolder.price.setText("");
            }

            // Both keys are captured for the click handler and are passed unchanged to the leadout
            // screen.
            final String deeplinkKey = row[3];
            final String cacheKeyBookingId = row[4];
            bannerViewHolder.itemView.setOnClickListener(v -> {
                final Context context = bannerViewHolder.itemView.getContext();
                // The event is tracked and the screen opened only when the row's context is a
                // FragmentActivity; any other context makes the click do nothing.
                if (context instanceof FragmentActivity) {
                    analytics.trackEvent(EventIndex.BAHN_BANNER_CLICK);
                    openLeadoutScreen((FragmentActivity) context, deeplinkKey, cacheKeyBookingId, services, session);
                }
            });
        }
    }

    /**
     * Starts LeadoutActivity with the deeplink key, the booking cache key, the services and the
     * session as extras, plus a constant long value. The activity that receives them reads these
     * short string keys, so they must stay as they are.
     */
    private void openLeadoutScreen(FragmentActivity context, String deepinkKey, String cacheKeyBookingId, APIServices services, Session session) {
        final Intent intent = new Intent(context, LeadoutActivity.class);
        intent.putExtra("k5", deepinkKey);
        intent.putExtra("k6", 1388L);
        intent.putExtra("k15", services);
        intent.putExtra("k21", cacheKeyBookingId);
        intent.putExtra("k2", session);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // The count includes banner and result rows alike.
        return this.rows.size();
    }

    /**
     * Holds every view a flight result row fills, together with the handle of its current bookmark
     * query.
     */
    @SuppressLint("ResourceType")
    static class RowViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_row_departure_iata_outbound)
        TextView outboundDepartureIata;

        @BindView(R.id.text_row_arrival_iata_outbound)
        TextView outboundArrivalIata;

        @BindView(R.id.text_row_departure_time_outbound)
        TextView outboundDepartureTime;

        @BindView(R.id.text_row_arrival_time_outbound)
        TextView outboundArrivalTime;

        @BindView(R.id.text_row_duration_outbound)
        TextView outboundDuration;

        @BindView(R.id.text_row_stops_outbound)
        TextView outboundStops;

        @BindView(R.id.image_row_airline_icon_outbound)
        ImageView outboundAirline;

        @BindView(R.id.text_row_airline_name_outbound)
        TextView outboundAdditionalAirlines;

        @BindView(R.id.layout_row_return_data)
        LinearLayout returnData;

        @BindView(R.id.text_row_departure_iata_return)
        TextView returnDepartureIata;

        @BindView(R.id.text_row_arrival_iata_return)
        TextView returnArrivalIata;

        @BindView(R.id.text_row_departure_time_return)
        TextView returnDepartureTime;

        @BindView(R.id.text_row_arrival_time_return)
        TextView returnArrivalTime;

        @BindView(R.id.text_row_duration_return)
        TextView returnDuration;

        @BindView(R.id.text_row_stops_return)
        TextView returnStops;

        @BindView(R.id.image_row_airline_icon_return)
        ImageView returnAirline;

        @BindView(R.id.text_row_airline_name_return)
        TextView returnAdditionalAirlines;

        @BindView(R.id.text_row_price)
        TextView price;

        @BindView(R.id.text_row_price_per_person)
        TextView pricePerPerson;

        @BindView(R.id.view_row_sepline_normal)
        View seplineNormal;

        @BindView(R.id.view_row_sepline_bookmark)
        View seplineBookmark;

        @BindView(R.id.view_row)
        View layout;

        /**
         * Set on each bind and read on the next bind to dispose the earlier query. It is null
         * until the first bind.
         */
        Disposable bookmarkDisposable;

        /**
         * Binding happens once per holder. The two label views are hidden here and never touched
         * during bind, so they stay hidden across recycling.
         */
        RowViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            /* the trip labels are always hidden in result rows */
            itemView.findViewById(R.id.text_row_label_reisen).setVisibility(View.GONE);
            itemView.findViewById(R.id.text_row_return_reisen).setVisibility(View.GONE);
        }
    }

    @SuppressLint("ResourceType")
    static class BahnBannerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_row_bahn_banner_icon)
        ImageView icon;

        @BindView(R.id.text_row_bahn_banner_price)
        TextView price;

        @BindView(R.id.text_row_bahn_banner_departure)
        TextView departure;

        @BindView(R.id.text_row_bahn_banner_arrival)
        TextView arrival;

        /**
         * Binds the banner views once, when the holder is created. The icon is bound but the
         * adapter never changes it.
         */
        BahnBannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
