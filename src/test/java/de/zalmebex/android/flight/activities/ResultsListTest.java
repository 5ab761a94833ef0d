package de.zalmebex.android.flight.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.affe.AffeJavascriptInterface;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.io.Transaction;
import de.zalmebex.android.flight.io.actions.FlightInsertion;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.models.Sort;
import de.zalmebex.android.flight.models.Trip;
import de.zalmebex.android.flight.mvvm.viewmodels.LiveDataIndex;
import de.zalmebex.android.flight.mvvm.viewmodels.SearchProgressBarViewModel;
import de.zalmebex.android.flight.search.SearchLayer;

import com.google.android.material.tabs.TabLayout;


import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.LocalServer;

/**
 * The search that the form starts fills the results screen with the local server's offers, cheapest first, and the sort
 * dialog reorders them; a result row opens its offers, and an offer the leadout, which loads the shop's booking page,
 * fills its form with the stored traveller through the shop's template and shows the destination's hotel price;
 * an offer's payments opened, closed and opened again are listed once;
 * the offers' and the results' share buttons mail the search with its link; the offers' save button lists the offer among my flights' saved
 * offers, whose menu removes it, also when tapped twice; their trip details list the result's flights; a payment picked
 * in their payment filter leaves fewer offers.
 * The filter's direct-flights choice leaves only direct rows, an airline unchecked in its airlines list leaves fewer rows;
 * the price matrix searches the dates of the cell picked; the bookmarked search is listed among my flights' saved searches;
 * a search that the server cuts off ends the progress bar.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultsListTest {

    private LocalServer server;

    @Before
    public void pointTheSearchServiceAtTheLocalServer() throws Exception {
        server = LocalServer.start(0);
        Database.get(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(
                "update ApiService set url = ? where name = 'flightSearch'",
                new Object[]{server.baseUrl() + "/v1/flight/SearchRequest?"});
        RuntimeEnvironment.getApplication().getSharedPreferences("flight_app_settings", Context.MODE_PRIVATE).edit()
                .putString("discoveryUrl", server.baseUrl() + "/discover/production").commit();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        SharedDatabase.close();
        SearchLayerState.forget();
    }

    @Test
    public void formSearchListsOffersSortedAsChosen() throws Exception {
        ResultsActivity results = searchFromForm();
        RecyclerView list = results.findViewById(R.id.fRsRv_recyclerView);
        assertTrue(list.getChildCount() >= 3);
        assertEquals("FRA", ((TextView) list.getChildAt(0).findViewById(R.id.text_row_departure_iata_outbound)).getText().toString());
        assertSorted(numbers(list, R.id.text_row_price));

        results.findViewById(R.id.sort_button_view).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        choices.performItemClick(choices, Sort.OUTBOUND_DURATION.ordinal(), Sort.OUTBOUND_DURATION.ordinal());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(5);
        layout(results);
        assertEquals(Sort.OUTBOUND_DURATION, results.getSort());
        assertSorted(numbers(list, R.id.text_row_duration_outbound));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void resultRowOpensOffersAndAnOfferItsLeadout() throws Exception {
        Database.get(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(
                "insert into User (_id, firstName, accountEmail) values (1, ?, ?)", new Object[]{"Erika", "erika@example.org"});
        ResultsActivity results = searchFromForm();
        ((RecyclerView) results.findViewById(R.id.fRsRv_recyclerView)).getChildAt(0).performClick();
        Intent offerIntent = nextStartedActivity(results);
        assertEquals(OfferActivity.class.getName(), offerIntent.getComponent().getClassName());

        OfferActivity offers = Robolectric.buildActivity(OfferActivity.class, offerIntent).setup().get();
        RecyclerView offerList = offers.findViewById(R.id.offer_list);
        for (int i = 0; i < 300 && offerList.getChildCount() == 0; i++) {
            idle(1);
            layout(offers);
        }
        TextView price = offerList.getChildAt(0).findViewById(R.id.menu_offer_row_price);
        assertTrue(price.getText().toString(), price.getText().toString().matches(".*[0-9].*"));
        offerList.getChildAt(0).findViewById(R.id.menu_offer_row_offer_layout).performClick();
        Intent leadoutIntent = shadowOf(offers).getNextStartedActivity();
        assertEquals(LeadoutActivity.class.getName(), leadoutIntent.getComponent().getClassName());

        LeadoutActivity leadout = Robolectric.buildActivity(LeadoutActivity.class, leadoutIntent).setup().get();
        idle(5);
        WebView page = webView(leadout.getWindow().getDecorView());
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(String.valueOf(url), url.startsWith(server.baseUrl() + "/shop/"));
        assertFalse(((Toolbar) leadout.findViewById(R.id.leadout_activity_toolbar)).getTitle().toString().isEmpty());
        shadowOf(page).getWebViewClient().onPageFinished(page, url); // as the engine reports the loaded page
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("elem.value=ZALMEBEX.writeValue('firstName',1,2)"));
        assertEquals("Erika", ((AffeJavascriptInterface) shadowOf(page).getJavascriptInterface("ZALMEBEX")).writeValue("firstName", 1, 2));
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue(null);
        assertEquals(View.VISIBLE, leadout.findViewById(R.id.prefilledinfo).getVisibility());
        String banner = ShownText.waitFor(leadout, R.id.leadout_bottom_screen_layout, "89"); // London's cheapest hotel night
        assertTrue(banner, banner.contains("London"));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void paymentsReopenedBeforeTheirLoadAreListedOnce() throws Exception {
        ResultsActivity results = searchFromForm();
        ((RecyclerView) results.findViewById(R.id.fRsRv_recyclerView)).getChildAt(0).performClick();
        OfferActivity offers = Robolectric.buildActivity(OfferActivity.class, nextStartedActivity(results)).setup().get();
        RecyclerView offerList = offers.findViewById(R.id.offer_list);
        for (int i = 0; i < 300 && offerList.getChildCount() == 0; i++) {
            idle(1);
            layout(offers);
        }
        View info = offerList.getChildAt(0).findViewById(R.id.menu_offer_row_info_icon);
        ViewGroup payments = offerList.getChildAt(0).findViewById(R.id.menu_offer_payments_list);
        info.performClick(); // open, close and open again before the first load is shown
        info.performClick();
        info.performClick();
        idle(10);
        int listed = payments.getChildCount();
        info.performClick(); // closed and opened once more after the load
        info.performClick();
        idle(10);
        assertTrue(listed + " of " + payments.getChildCount(), listed > 0 && listed == payments.getChildCount());
    }

    @Test
    public void offersShareButtonMailsTheSearchWithItsLink() throws Exception {
        ResultsActivity results = searchFromForm();
        ((RecyclerView) results.findViewById(R.id.fRsRv_recyclerView)).getChildAt(0).performClick();
        OfferActivity offers = Robolectric.buildActivity(OfferActivity.class, nextStartedActivity(results)).setup().get();
        idle(5);
        assertMailsTheSearchWithItsLink(offers, R.id.shareButton);
    }

    @Test
    public void resultsShareButtonMailsTheSearchWithItsLink() throws Exception {
        assertMailsTheSearchWithItsLink(searchFromForm(), R.id.bottomNavigationAlert);
    }

    @Test
    public void offerSavedOnTheOffersScreenIsListedAmongSavedOffers() throws Exception {
        ResultsActivity results = searchFromForm();
        ((RecyclerView) results.findViewById(R.id.fRsRv_recyclerView)).getChildAt(0).performClick();
        OfferActivity offers = Robolectric.buildActivity(OfferActivity.class, nextStartedActivity(results)).setup().get();
        idle(5);
        offers.findViewById(R.id.saveSearchButton).performClick();
        for (int i = 0; i < 300 && ShadowToast.getTextOfLatestToast() == null; i++) {
            idle(1);
        }
        assertEquals(offers.getString(R.string.offerSaved), ShadowToast.getTextOfLatestToast());

        MyFlightsActivity myFlights = Robolectric.buildActivity(MyFlightsActivity.class,
                new Intent(results, MyFlightsActivity.class)).setup().visible().get();
        ((TabLayout) myFlights.findViewById(R.id.my_flights_tabs)).getTabAt(MyFlightsActivity.STORED_OFFERS).select();
        String shown = ShownText.waitFor(() -> myFlights.adapter.getItem(MyFlightsActivity.STORED_OFFERS).getView(), "LHR");
        assertTrue(shown, shown.contains("FRA") && shown.contains("LHR"));

        RecyclerView saved = myFlights.adapter.getItem(MyFlightsActivity.STORED_OFFERS).getView().findViewById(R.id.searchhistory_content);
        PopupMenu.OnMenuItemClickListener rowMenu = (PopupMenu.OnMenuItemClickListener) saved.getChildViewHolder(saved.getChildAt(0));
        rowMenu.onMenuItemClick(new RoboMenuItem(R.id.search_history_remove));
        rowMenu.onMenuItemClick(new RoboMenuItem(R.id.search_history_remove)); // again while the removed row is still shown
        assertEquals(0, saved.getAdapter().getItemCount());
    }

    @Test
    public void offersTripDetailsListTheResultsFlights() throws Exception {
        ResultsActivity results = searchFromForm();
        ((RecyclerView) results.findViewById(R.id.fRsRv_recyclerView)).getChildAt(0).performClick();
        OfferActivity offers = Robolectric.buildActivity(OfferActivity.class, nextStartedActivity(results)).setup().get();
        idle(5);
        offers.findViewById(R.id.trip_details).performClick();
        String shown = ShownText.waitFor(offers, R.id.route, "LHR");
        assertTrue(shown, shown.contains("FRA") && shown.contains("LHR"));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void paymentPickedInTheOffersPaymentFilterLeavesFewerOffers() throws Exception {
        ResultsActivity results = searchFromForm();
        SearchLayerState.awaitEnd(); // every shop's offers are in
        ((RecyclerView) results.findViewById(R.id.fRsRv_recyclerView)).getChildAt(0).performClick();
        OfferActivity offers = Robolectric.buildActivity(OfferActivity.class, nextStartedActivity(results)).setup().get();
        RecyclerView offerList = offers.findViewById(R.id.offer_list);
        for (int i = 0; i < 300 && offerList.getAdapter().getItemCount() == 0; i++) {
            idle(1);
        }
        int before = offerList.getAdapter().getItemCount();
        offers.findViewById(R.id.filter).performClick();
        idle(5);
        ViewGroup dialog = (ViewGroup) offers.getSupportFragmentManager().findFragmentByTag("t1")
                .getChildFragmentManager().findFragmentByTag("dialog").getView();
        ViewGroup payments = dialog.findViewById(R.id.filter_list_selection_items);
        for (int i = 0; i < 300 && payments.getChildCount() == 0; i++) {
            idle(1);
        }
        dialog.findViewById(R.id.filter_list_none).performClick();
        idle(2);
        payments.getChildAt(payments.getChildCount() - 1).performClick(); // the card that fewest shops take
        dialog.getChildAt(dialog.getChildCount() - 1).performClick(); // show offers
        for (int i = 0; i < 300 && offerList.getAdapter().getItemCount() % before == 0; i++) { // cleared first, then refilled
            idle(1);
        }
        int after = offerList.getAdapter().getItemCount();
        assertTrue(after + " of " + before, after > 0 && after < before);
    }

    @Test
    public void directFlightsFilterLeavesOnlyDirectRows() throws Exception {
        ResultsActivity results = searchFromForm();
        TextView counter = results.findViewById(R.id.sra_counter);
        int before = countThenOpenFilter(results, counter);
        DatabaseWrapper db = new DatabaseWrapper(results.getApplication());
        long flightId = SearchLayer.getCurrentlyDisplayedFlight(db, results).getFlightId();
        results.findViewById(R.id.filter_stops_max0).performClick();
        // the choice is stored in the background; a user taps done after it has landed
        for (int i = 0; i < 300 && (db.selectFilterStops(flightId).blockingGet() != 0 || !db.hasFiltersAppliedToResultSet(flightId).blockingGet()); i++) {
            idle(1);
        }
        results.findViewById(R.id.filter_done_view).performClick();
        RecyclerView list = results.findViewById(R.id.fRsRv_recyclerView);
        for (int i = 0; i < 300 && count(counter) == before; i++) {
            idle(1);
        }
        layout(results);
        assertTrue(counter.getText() + " of " + before, count(counter) < before);
        String direct = Trip.toStopsText(results, 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(direct, ((TextView) list.getChildAt(i).findViewById(R.id.text_row_stops_outbound)).getText().toString());
            assertEquals(direct, ((TextView) list.getChildAt(i).findViewById(R.id.text_row_stops_return)).getText().toString());
        }
    }

    @Test
    public void airlineUncheckedInTheAirlinesListLeavesFewerRows() throws Exception {
        ResultsActivity results = searchFromForm();
        TextView counter = results.findViewById(R.id.sra_counter);
        int before = countThenOpenFilter(results, counter);
        results.findViewById(R.id.filter_airlines).performClick();
        ViewGroup airlines = null;
        for (int i = 0; i < 300 && (airlines == null || airlines.getChildCount() == 0); i++) {
            idle(1);
            airlines = results.findViewById(R.id.filter_list_selection_items);
        }
        airlines.getChildAt(0).performClick();
        results.findViewById(R.id.filter_done_view).performClick();
        for (int i = 0; i < 300 && count(counter) == before; i++) {
            idle(1);
        }
        assertTrue(counter.getText() + " of " + before, count(counter) < before);
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void priceMatrixSearchesTheDatesOfTheCellPicked() throws Exception {
        ResultsActivity results = searchFromForm();
        Flight searched = SearchLayer.getCurrentlyDisplayedFlight(new DatabaseWrapper(results.getApplication()), results);
        SearchLayerState.awaitEnd();
        shadowOf(results).clickMenuItem(R.id.results_pricematrix);
        idle(2);
        androidx.appcompat.app.AlertDialog matrix = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView grid = matrix.findViewById(R.id.price_matrix_recycler_view);
        for (int i = 0; i < 300 && grid.getChildCount() < 36; i++) {
            idle(1);
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1920);
        }
        String searchedPrice = ((TextView) grid.getChildAt(21)).getText().toString();
        assertTrue(searchedPrice, searchedPrice.matches(".*[0-9].*"));

        grid.getChildAt(22).performClick(); // the searched outbound day, one day later back
        matrix.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String newReturn = DateTimeFormat.forPattern(results.getString(R.string.results_toolbar_return_date_pattern))
                .print(searched.getReturnDepartureDate().plusDays(1));
        String shown = ShownText.waitFor(results, R.id.results_activity_view_binding_toolbar, newReturn);
        assertTrue(shown + " lacks " + newReturn, shown.contains(newReturn));
    }

    @Test
    public void bookmarkedSearchIsListedAmongSavedSearches() throws Exception {
        ResultsActivity results = searchFromForm();
        results.findViewById(R.id.bottomNavigationBookmark).performClick();
        for (int i = 0; i < 300 && Database.selectWatchlistSearches(results).count().blockingGet() == 0; i++) {
            idle(1);
        }
        MyFlightsActivity myFlights = Robolectric.buildActivity(MyFlightsActivity.class,
                new Intent(results, MyFlightsActivity.class)).setup().visible().get();
        ((TabLayout) myFlights.findViewById(R.id.my_flights_tabs)).getTabAt(1).select();
        String shown = ShownText.waitFor(() -> myFlights.adapter.getItem(1).getView(), "LHR");
        assertTrue(shown, shown.contains("FRA") && shown.contains("LHR"));
    }

    @Test
    public void searchCutOffByTheServerEndsTheProgressBar() throws Exception {
        ResultsActivity results = startSearchFromForm();
        server.stop(); // the next poll fails
        SearchLayerState.awaitEnd();
        idle(5);
        // at its end, not at the fake progress of a running search
        assertEquals(100, (int) ViewModelProviders.of(results).get(SearchProgressBarViewModel.class).getValue(LiveDataIndex.PROGRESSBAR));
    }

    /** Stores a FRA-LHR round trip, runs the form's search and returns the results screen once it lists three rows. */
    private ResultsActivity searchFromForm() throws Exception {
        ResultsActivity results = startSearchFromForm();
        RecyclerView list = results.findViewById(R.id.fRsRv_recyclerView);
        for (int i = 0; i < 300 && list.getChildCount() < 3; i++) {
            idle(1);
            layout(results);
        }
        return results;
    }

    private ResultsActivity startSearchFromForm() throws Exception {
        DateTime outbound = DateTime.now().plusDays(20).withTimeAtStartOfDay();
        new Transaction(Database.get(RuntimeEnvironment.getApplication())).perform(
                new FlightInsertion(Flight.getDefault("FRA", "LHR", "LHR", "FRA", outbound, outbound.plusDays(5))));
        FormularActivity form = Robolectric.buildActivity(FormularActivity.class).setup().get();
        idle(5);
        form.findViewById(R.id.submitButton).performClick();
        return Robolectric.buildActivity(ResultsActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
    }

    /** The next activity that the screen starts, once it has started one (or null after 30 s). */
    private static Intent nextStartedActivity(Activity screen) throws InterruptedException {
        Intent started = shadowOf(screen).getNextStartedActivity();
        for (int i = 0; i < 300 && started == null; i++) {
            idle(1);
            started = shadowOf(screen).getNextStartedActivity();
        }
        return started;
    }

    /** Presses the screen's share button and checks the mail that the chooser offers: the search's route and its link. */
    private static void assertMailsTheSearchWithItsLink(Activity screen, int shareButton) throws InterruptedException {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "com.google.android.gm";
        mailApp.activityInfo.name = "ComposeActivity";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(send, mailApp);

        screen.findViewById(shareButton).performClick();
        Intent chooser = nextStartedActivity(screen);
        Intent mail = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT), mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("FRA - LHR"));
        assertTrue(String.valueOf(mail.getCharSequenceExtra(Intent.EXTRA_TEXT)),
                mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains(screen.getString(R.string.share_search_url)));
    }

    /** Waits for the search's end and the results counter to show a number, opens the filter screen and answers that number. */
    private static int countThenOpenFilter(ResultsActivity results, TextView counter) throws Exception {
        SearchLayerState.awaitEnd();
        for (int i = 0; i < 300 && count(counter) < 0; i++) {
            idle(1);
        }
        int before = count(counter);
        results.findViewById(R.id.results_activity_view_binding_filter_button).performClick();
        idle(5);
        return before;
    }

    /** The number the results counter shows, -1 before it shows one. */
    private static int count(TextView counter) {
        String digits = counter.getText().toString().replaceAll("[^0-9]", "");
        return digits.isEmpty() ? -1 : Integer.parseInt(digits);
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown text of each row's view as one number: "1h 05m" gives 105, "€123" gives 123. */
    private static List<Integer> numbers(RecyclerView list, int id) {
        List<Integer> numbers = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            String text = ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
            numbers.add(Integer.valueOf(text.replaceAll("[^0-9]", "")));
        }
        return numbers;
    }

    private static void assertSorted(List<Integer> numbers) {
        for (int i = 1; i < numbers.size(); i++) {
            assertTrue(numbers.toString(), numbers.get(i - 1) <= numbers.get(i));
        }
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
