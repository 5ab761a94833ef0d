/*
 * Shows the offers for one flight as a list of rows, each row a String array of offer fields, and
 * turns a tap on an offer into two tracking calls and a jump to the leadout screen. setTo or clear
 * replace the rows and redraw the list. onBindViewHolder fills a recycled RowViewHolder from its
 * array and attaches listeners that capture that array. When the default locale's site config
 * enables the payment filter, an info icon opens a panel whose payment methods load from the
 * database off the main thread, and each load is held in the caller's CompositeDisposable so it
 * can be cancelled.
 */
package de.zalmebex.android.flight.views.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.activities.LeadoutActivity;
import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.analytics.EventIndex;
import de.zalmebex.android.flight.analytics.OfferActivityAnalytics;
import de.zalmebex.android.flight.api.APIServices;
import de.zalmebex.android.flight.api.APIWrapper;
import de.zalmebex.android.flight.api.Session;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.login.models.FlightUser;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.models.Payment;
import de.zalmebex.android.flight.utils.FlightUtils;
import de.zalmebex.android.flight.utils.Util;
import de.zalmebex.android.flight.views.TriangleTextView;
import de.zalmebex.android.reise.models.Site;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.RowViewHolder> {

    private static final String TAG = OfferAdapter.class.getName();

    private final FragmentActivity activity;
    private final Session session;
    private final FlightUser user;

    private final Flight flight;

    /**
     * Each row is read by index: 0 result id, 1 value drawn into the shop icon, 2 direct flag ("1"
     * means direct), 3 total price, 4 deeplink, 5 offer id, 6 shop id and 7 booking id. Ids and
     * price must parse as numbers, or binding and taps throw NumberFormatException.
     */
    private final List<String[]> rows = new ArrayList<>();
    private final NumberFormat currencyFormatter;

    private final String cluster;

    private final Analytics analytics;
    private final APIServices services;
    private final APIWrapper apiWrap;
    /**
     * Read once in the constructor, so a later locale change does not show or hide the info icon
     * for this adapter.
     */
    private final boolean usePaymentFilter;
    /**
     * Owned by the caller; the adapter only adds and removes payment loads, so disposing it
     * cancels every load still pending.
     */
    private final CompositeDisposable disposables;
    private final String currency;

    // Ctor --------------------------------------------------------------------------------------

    public OfferAdapter(
            final FragmentActivity activity,
            final FlightUser user,
            final Session session,
            final Flight flight,
            final String cluster,
            final APIServices services,
            final APIWrapper apiWrap,
            final Analytics analytics,
            final CompositeDisposable disposables,
            final String currency)
    {

        this.analytics = analytics;
        this.services = services;
        this.apiWrap = apiWrap;
        this.flight = flight;
        this.user = user;
        this.session = session;
        this.cluster = cluster;
        this.disposables = disposables;

        // The same currency code drives both the formatter and the value sent with the tracking
        // calls.
        this.currencyFormatter = Util.getCurrencyFormatter(currency);
        this.activity = activity;
        this.currency = currency;
        usePaymentFilter = Site.fromDefaultLocale().getConfig().usePaymentFilter;
    }

    public void clear()
    {
        rows.clear();
        notifyDataSetChanged();
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the passed list
     * don't show until setTo runs again; the arrays themselves are shared.
     */
    public void setTo(final List<String[]> list)
    {
        rows.clear();
        rows.addAll(list);
        this.notifyDataSetChanged();
    }


    // RecyclerView.Adapter<> --------------------------------------------------------------------

    @Override
    public RowViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
    {
        // attachToRoot is false so RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.fragment_menu_offer_row, parent, false);

        return new RowViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RowViewHolder holder, final int position)
    {
        final String[] row = rows.get(position);

        FlightUtils.drawIcon(activity, holder.shopIcon, row[1]);

        boolean isDirect = "1".equals(row[2]);
        if (isDirect) {
            holder.directToAirline.setVisibility(View.VISIBLE);
        } else {
            holder.directToAirline.setVisibility(View.GONE);
        }
        // The total is rounded up to whole units before formatting, e.g. "199.20" becomes 200.0.
        final double ceiledPrice = Math.ceil(Double.valueOf(row[3]));
        holder.price.setText(currencyFormatter.format(ceiledPrice));

        int adultsSelected = flight.getNumAdults();
        int childrenSelected = flight.getNumChildren();
        int infantsSelected = flight.getNumInfants();

        // The per-person line appears only for two or more adults with no children or infants. The
        // rounded total is divided and rounded up again, e.g. 200 / 3 = 66.67, shown as 67. In
        // every other case the line is hidden, which also clears it on a recycled holder.
        if (adultsSelected > 1 && childrenSelected == 0 && infantsSelected == 0) {
            double pricePerPerson = Math.ceil(ceiledPrice / adultsSelected);
            String formattedPrice = currencyFormatter.format(pricePerPerson);
            holder.pricePerPerson.setVisibility(View.VISIBLE);
            String priceText = activity.getString(R.string.menu_offer_price_per_person, formattedPrice);
            holder.pricePerPerson.setText(priceText);
        } else {
            holder.pricePerPerson.setVisibility(View.GONE);
        }

        // The listener captures this bind's row array, so a recycled holder always reports the
        // offer it currently shows.
        holder.offerLayout.setOnClickListener(view -> {
            // The price is parsed again as a float. The analytics event gets it rounded up to an
            // int and trackDeeplink gets it unrounded. analytics must be an
            // OfferActivityAnalytics, or the cast below throws ClassCastException on tap.
            float price = Float.valueOf(row[3]);
            final long resultId = Long.valueOf(row[0]);
            final long offerId = Long.valueOf(row[5]);
            final long shopId = Long.valueOf(row[6]);
            final String bookingId = row[7];
            final String deeplink = row[4];

            // track leadout click
            ((OfferActivityAnalytics) analytics).trackEvent(EventIndex.OFFER_LEADOUT, currency, (int) Math.ceil(price), flight);

            // track deeplink
            apiWrap.trackDeeplink(activity, user, session, flight, cluster, offerId, price, currency);

            // The row's ids, deeplink and booking id go to the leadout screen together with the
            // adapter's services and session.
            openLeadoutScreen(activity, deeplink, bookingId, resultId, offerId, shopId, services, session);
        });

        if (usePaymentFilter) {
            holder.infoIcon.setVisibility(View.VISIBLE);
            holder.infoIcon.setOnClickListener(view -> {
                // The icon toggles the panel. An open panel is only hidden and keeps its loaded
                // entries; a closed one starts a fresh load.
                if (holder.paymentsContainer.getVisibility() == View.VISIBLE) {
                    holder.paymentsContainer.setVisibility(View.GONE);
                } else {
                    holder.paymentsContainer.setVisibility(View.VISIBLE);
                    // Removing a subscription from a CompositeDisposable also disposes it, so a
                    // load still running from an earlier open cannot append entries to the list
                    // that is cleared just below.
                    if (holder.paymentsLoad != null) {
                        disposables.remove(holder.paymentsLoad);
                    }
                    holder.paymentsList.removeAllViews();
                    // Payments are looked up by the offer id in row[5]. The query runs on an io
                    // thread and each emitted row is handled on the main thread, where views may
                    // be touched.
                    Disposable disposable = Database.selectOfferScreenPayments(FlightApplication.get(), row[5])
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(paymentRow -> {
                                // Each emitted row becomes one inflated item appended to
                                // paymentsList. paymentRow holds 0 the icon value, 1 the payment
                                // code, 2 the price and 3 the amount for the info text.
                                final View paymentsView = LayoutInflater
                                        .from(activity)
                                        .inflate(R.layout.view_component_payment_item, holder.paymentsList, false);

                                ImageView imageView = (ImageView) paymentsView.findViewById(R.id.payment_icon);
                                FlightUtils.drawIcon(activity, imageView, paymentRow[0]);

                                TextView paymentNameTextView = (TextView) paymentsView.findViewById(R.id.payment_name);
                                Payment payment = new Payment();
                                payment.setCode(paymentRow[1]);
                                paymentNameTextView.setText(payment.getName(activity));

                                TextView paymentPriceTextView = (TextView) paymentsView.findViewById(R.id.payment_price);
                                // The payment price is rounded up like the offer price, while the
                                // amount at index 3 is formatted unrounded.
                                final double paymentPrice = Math.ceil(Double.valueOf(paymentRow[2]));
                                paymentPriceTextView.setText(currencyFormatter.format(paymentPrice));

                                TextView paymentAdditionalInfoTextView = (TextView) paymentsView.findViewById(R.id.payment_info);
                                String formattedPrice = currencyFormatter.format(Double.valueOf(paymentRow[3]));
                                String infoText = activity.getString(R.string.menu_offer_credit_card_information, formattedPrice);
                                paymentAdditionalInfoTextView.setText(infoText);

                                holder.paymentsList.addView(paymentsView);
                            });
                    // The subscription goes into the caller's CompositeDisposable; reopening the
                    // panel cancels it first.
                    holder.paymentsLoad = disposable;
                    disposables.add(disposable);
                }
            });

            // Close only hides the panel and leaves the loaded list and any running load as they
            // are.
            holder.close.setOnClickListener(view -> holder.paymentsContainer.setVisibility(View.GONE));
        } else {
            holder.infoIcon.setVisibility(View.GONE);
        }
        // This runs on every bind, so a recycled holder never shows a payment panel that was
        // opened for an earlier row.
        holder.paymentsContainer.setVisibility(View.GONE);
    }


    @Override
    public int getItemCount()
    {
        return rows.size();
    }

    /**
     * Builds an explicit intent for LeadoutActivity and stores each value under a short key, so
     * whatever reads these extras must use the same keys.
     */
    private void openLeadoutScreen(
            final FragmentActivity a,
            final String deeplink,
            final String bookingId,
            final long resultid,
            final long offerid,
            final long shopid,
            final APIServices services,
            final Session session)
    {

        new StringBuilder("CURRENT_DISPLAY openLeadoutScreen deeplink=").append(deeplink).append(", bookingId=").append(bookingId)
                .append(", resultId=").append(resultid).append(", offerId=").append(offerid).append(", shopId=").append(shopid)
                .append(", services=").append(services).append(", session=").append(session);

        Intent intent = new Intent(a, LeadoutActivity.class);
        intent.putExtra("k5", deeplink);
        intent.putExtra("k3", resultid);
        intent.putExtra("k14", offerid);
        intent.putExtra("k6", shopid);
        intent.putExtra("k15", services);
        intent.putExtra("k21", bookingId);
        intent.putExtra("k2", session);
        a.startActivity(intent);
    }

    /**
     * Holds the views of one offer row plus the subscription of its latest payment load.
     */
    static class RowViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.menu_offer_row_info_icon)
        ImageView infoIcon;

        @BindView(R.id.menu_offer_row_shop_icon)
        ImageView shopIcon;

        @BindView(R.id.menu_offer_row_hint_direct_to_airline)
        TriangleTextView directToAirline;

        @BindView(R.id.menu_offer_row_price)
        TextView price;

        @BindView(R.id.menu_offer_row_price_per_person)
        TextView pricePerPerson;

        @BindView(R.id.menu_offer_payments_container)
        LinearLayout paymentsContainer;

        @BindView(R.id.menu_offer_payments_list)
        LinearLayout paymentsList;

        @BindView(R.id.menu_offer_payments_container_close_button)
        Button close;

        @BindView(R.id.menu_offer_row_offer_layout)
        View offerLayout;

        /**
         * Null until the info icon first opens the panel. After that it holds the latest load,
         * which may already have completed.
         */
        Disposable paymentsLoad;

        RowViewHolder(View itemView)
        {
            super(itemView);
            // Fills the @BindView fields through OfferAdapter$RowViewHolder_ViewBinding, so a
            // missing or mistyped view in the row layout throws here.
            ButterKnife.bind(this, itemView);
        }

    }

}
