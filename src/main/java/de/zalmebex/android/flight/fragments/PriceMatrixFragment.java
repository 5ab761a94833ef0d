/*
 * Shows a dialog with a price grid for days around a stored flight's dates and starts a new search
 * for the cell the user picks. onCreate reads the services, session, flight id, install id and
 * analytics from the arguments and builds the API and database wrappers and a view model factory.
 * onCreateDialog loads the flight while blocking. It fills a 1x5 grid for a one-way flight or a
 * 5x5 grid for a return flight, and binds the grid to the matching adapter. Each cell takes a
 * price the user has already searched, if one is stored. Otherwise, for adult-only trips, it takes
 * API tariffs multiplied by the adult count. The positive button passes the selected cell's dates
 * to startSelectedSearch, which stores or refreshes the flight and shows the results.
 */
package de.zalmebex.android.flight.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.api.APIServices;
import de.zalmebex.android.flight.api.APIWrapper;
import de.zalmebex.android.flight.api.Session;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.io.Transaction;
import de.zalmebex.android.flight.io.actions.FlightInsertion;
import de.zalmebex.android.flight.io.actions.FlightUpdate;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.models.PriceMatrixCell;
import de.zalmebex.android.flight.models.PriceMatrixCellSelector;
import de.zalmebex.android.flight.mvvm.viewmodels.factories.FlightViewModelFactory;
import de.zalmebex.android.flight.search.DisplayConfig;
import de.zalmebex.android.flight.search.SearchLayer;
import de.zalmebex.android.flight.views.adapters.PriceMatrixAdapter;
import de.zalmebex.android.flight.views.adapters.PriceMatrixLayoutManager;
import de.zalmebex.android.flight.views.adapters.PriceMatrixOnewayAdapter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import lombok.Data;

import org.apache.commons.lang3.tuple.Pair;
import org.joda.time.DateTime;

public class PriceMatrixFragment extends DialogFragment {
	private static final String TAG = PriceMatrixFragment.class.getName();
	private APIWrapper api;
	private DatabaseWrapper db;
	private ViewModelProvider.Factory factory;
	private APIServices services;
	private String installId;
	private Session session;
	/**
	 * Id of the stored flight the grid is built around. Read from argument "k19" and reloaded in
	 * onCreateDialog and startSelectedSearch.
	 */
	private long flightId;
	/**
	 * Given to SearchLayer.displaySearchResults. It is cleared, not disposed, in onDestroy.
	 */
	private CompositeDisposable disposables = new CompositeDisposable();

	public PriceMatrixFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		api = new APIWrapper(FlightApplication.get());
		db  = new DatabaseWrapper(FlightApplication.get());

		Bundle bundle = getArguments();

		// Without arguments only api and db are set. services, session, flightId, installId and
		// factory keep their defaults.
		if(bundle == null) return;

		services  = (APIServices) bundle.getSerializable("k15");
		session   = (Session) bundle.getSerializable("k2");
		flightId  = bundle.getLong("k19");
		installId = bundle.getString("k13");
		Analytics analytics = (Analytics) bundle.getSerializable("k7");
		factory = new FlightViewModelFactory.Builder(FlightApplication.get())
				.setDatabaseWrapper(db)
				.setAnalytics(analytics)
				.build();
	}

	@Override
	public void onDestroy() {
		disposables.clear();
		super.onDestroy();
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Context context = getContext();
		if(context == null) throw new RuntimeException("PriceMatrixFragment has no Context");

		// Blocks until the flight is read on the io scheduler. isSingle chooses the 1x5 one-way
		// grid or the 5x5 return grid.
		final Flight flight = db.selectFlight(flightId).subscribeOn(Schedulers.io()).blockingGet();
		PriceMatrixCell[][] priceMatrix = flight.isSingle() ? getPriceMatrixCellsOneway(flight) : getPriceMatrixCells(flight);

		new StringBuilder("PRICE_MATRIX priceMatrix=").append(Arrays.toString(priceMatrix[0]));

		int dimOverlayColor = ContextCompat.getColor(context, R.color.base_2);
		int dimTextColor = ContextCompat.getColor(context, R.color.base_9);
		int selectedColor = ContextCompat.getColor(context, R.color.pricefinder_adapter_text_primary);
		int outlineColor = ContextCompat.getColor(context, R.color.base_1);

		int disabledColor = ContextCompat.getColor(context, R.color.base_0);
		int borderColor = ContextCompat.getColor(context, R.color.base_1);

		Drawable selectedBackground = ContextCompat.getDrawable(context, R.drawable.price_matrix_cell_selected);
		Drawable disabledBackground = ContextCompat.getDrawable(context, R.drawable.price_matrix_cell_disabled);

		View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_matrix, null);

		View showMoreView = contentView.findViewById(R.id.show_more);
		// Reveals the table and picks the disclaimer by canShowEstimatedPrices. The info block is
		// shown only with the estimate disclaimer. The trigger then hides itself.
		showMoreView.setOnClickListener((v) -> {
			contentView.findViewById(R.id.price_matrix_table).setVisibility(View.VISIBLE);
			TextView tab_prices_disclaimer_info_view = (TextView)contentView.findViewById(R.id.prices_disclaimer_info);
			if(canShowEstimatedPrices(flight)) {
				tab_prices_disclaimer_info_view.setText(getString(R.string.fl_matrix_disclaimer));
				contentView.findViewById(R.id.more_info_view).setVisibility(View.VISIBLE);
			} else {
				tab_prices_disclaimer_info_view.setText(getString(R.string.fl_matrix_info_basket_nobasket));
				contentView.findViewById(R.id.more_info_view).setVisibility(View.GONE);
			}
			showMoreView.setVisibility(View.GONE);
		});

		TextView dialogSubtitleView = (TextView)contentView.findViewById(R.id.price_matrix_dialog_subtitle);
		// With estimates allowed, the subtitle includes the adult count through a plural resource.
		// For example, 2 adults gives the plural form for 2.
		if(canShowEstimatedPrices(flight)) {
			dialogSubtitleView.setText(
					getString(R.string.fl_matrix_dialog_subtitle,
					getResources().getQuantityString(R.plurals.tab_traveller_plural,
							flight.getNumAdults(), flight.getNumAdults())));
		} else {
			dialogSubtitleView.setText(getString(R.string.fl_matrix_dialog_subtitle_nobasket));
		}

		RecyclerView priceMatrixRv = (RecyclerView) contentView.findViewById(R.id.price_matrix_recycler_view);
		RecyclerView.Adapter priceMatrixAdapter;
		if(flight.isSingle()) {
			// The one-way grid is laid out with 5 columns, the return grid with 6.
			priceMatrixRv.setLayoutManager(new PriceMatrixLayoutManager(context, 5));
			priceMatrixAdapter = new PriceMatrixOnewayAdapter(priceMatrix, dimOverlayColor, dimTextColor,
					selectedColor, outlineColor,
					disabledColor, borderColor,
					disabledBackground, selectedBackground);
		} else {
			priceMatrixRv.setLayoutManager(new PriceMatrixLayoutManager(context, 6));
			priceMatrixAdapter = new PriceMatrixAdapter(priceMatrix, dimOverlayColor, dimTextColor,
					selectedColor, outlineColor,
					disabledColor, borderColor,
					disabledBackground, selectedBackground);
		}
		priceMatrixRv.setAdapter(priceMatrixAdapter);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setView(contentView);
		// Both the builder and the DialogFragment are set non-cancelable, so the dialog closes
		// only through its two buttons.
		alertDialogBuilder.setCancelable(false);
		setCancelable(false);
		alertDialogBuilder.setTitle(R.string.fl_day_picker_pricematrix_title);
		// Both adapter classes are cast to PriceMatrixCellSelector in the click handler to read
		// the chosen cell.
		final RecyclerView.Adapter adapter = priceMatrixAdapter;
		alertDialogBuilder.setPositiveButton(R.string.fl_day_picker_pricematrix_start_search_btn,
				(dialog, which) -> {
					PriceMatrixCell selectedCell = ((PriceMatrixCellSelector) adapter).getSelectedCell();
					// When the cell carries no return date, startSelectedSearch leaves the
					// flight's stored return date unchanged.
					startSelectedSearch(selectedCell.getOutboundDate(), selectedCell.getReturnDate());
					dialog.dismiss();
				});

		alertDialogBuilder.setNegativeButton(R.string.DIALOG_CANCEL,
				(dialog, which) -> {
					dialog.dismiss();
				});

		return alertDialogBuilder.create();
	}

	private void startSelectedSearch(DateTime newOutDate, DateTime newRetDate) {
		// Falls back to the default flight when none is stored. The id is reset to -1 so the copy,
		// with its new dates, is treated as a new query.
		final Flight flight = db.selectFlight(flightId).defaultIfEmpty(Flight.getDefault(FlightApplication.get())).blockingGet();
		flight.setFlightId(-1L);
		flight.setOutboundDepartureDate(newOutDate);
		if(newRetDate != null) flight.setReturnDepartureDate(newRetDate);

		// The lookup uses the MD5 checksum of the changed flight. A returned id other than -1
		// means a stored flight matches, and that row is refreshed instead of a duplicate being
		// inserted.
		Flight sameFlight = db.selectFlightWithChecksum(flight.createMD5Checksum().blockingGet(), flight).blockingGet();
		if(sameFlight.getFlightId() != -1L) {
			Transaction transaction = new Transaction(Database.get(FlightApplication.get()));
			// Keeps the tinyId, stamps the current time as an SQL timestamp string, and marks the
			// row visible.
			transaction.perform(new FlightUpdate(
					sameFlight.getFlightId(),
					Pair.of("tinyId", sameFlight.getTinyId()),
					Pair.of("timestamp",
							new java.sql.Timestamp(DateTime.now().getMillis()).toString()),
					Pair.of("visible", "1")
			));
		} else {
			Transaction transaction = new Transaction(Database.get(FlightApplication.get()));
			// The new row id replaces -1 so the filter check and the results display below refer
			// to the stored row.
			long longId = transaction.perform(new FlightInsertion(sameFlight));
			sameFlight.setFlightId(longId);
		}

		// The search starts before the results screen is opened. The DisplayConfig carries whether
		// filters are already applied to this flight's result set.
		SearchLayer.startSearch(api, db, sameFlight, installId, services, session);

		DisplayConfig dc = new DisplayConfig(sameFlight);
		dc.setFiltersAppliedToResultSet(db.hasFiltersAppliedToResultSet(sameFlight.getFlightId()).blockingGet());
		SearchLayer.displaySearchResults(getActivity(), factory, db, disposables, dc);
	}

	@NonNull
	private PriceMatrixCell[][] getPriceMatrixCellsOneway(@NonNull final Flight flight) {
		String formattedOutboundDate;

		final String outboundDepartureIata = flight.getOutboundDepartureIata();
		final String outboundArrivalIata = flight.getOutboundArrivalIata();
		final DateTime currDateOutbound = flight.getOutboundDepartureDate();

		// Collects, while blocking, the prices already found for this route, date, passenger mix
		// and comfort class (passed by ordinal).
		List<PriceMatrixFragment.PriceMatrixUserSearchedPrice> priceMatrixDbResult =
				db.getSearchDataForPriceMatrix(
						outboundDepartureIata, outboundArrivalIata,
						currDateOutbound,
						flight.getNumAdults(), flight.getNumChildren(), flight.getNumInfants(),
						flight.getComfortClass().ordinal()
				).collectInto(new ArrayList<PriceMatrixFragment.PriceMatrixUserSearchedPrice>(), ArrayList::add).subscribeOn(Schedulers.io()).blockingGet();

		// Pairs of a "yyyy-MM-dd" date and a price string, covering the days around the outbound
		// date.
		ArrayList<Pair<String, String>> bestOutboundFlightTariffs =
				api.requestOnewayPricesForOutboundDateMinusTwoDays(
						flight.getOutboundDepartureIata(),
						flight.getOutboundArrivalIata(),
						flight.getOutboundDepartureDate(),
						services, session);

		// Five days from two before to two after the searched day, so index 2 is the searched day.
		DateTime[] outboundDates = new DateTime[] {
				flight.getOutboundDepartureDate().minusDays(2),
				flight.getOutboundDepartureDate().minusDays(1),
				flight.getOutboundDepartureDate(),
				flight.getOutboundDepartureDate().plusDays(1),
				flight.getOutboundDepartureDate().plusDays(2)
		};

		PriceMatrixCell[][] priceMatrix = new PriceMatrixCell[1][5];

		for(int x = 0; x < outboundDates.length; x++) {
			DateTime currentOutDate = outboundDates[x];
			// Formatted the same way as the API pair dates so the two can be compared as strings.
			formattedOutboundDate = currentOutDate.toString("yyyy-MM-dd", Locale.getDefault());

			new StringBuilder("PRICE_MATRIX formattedOutboundDate=").append(formattedOutboundDate);

			priceMatrix[0][x] = new PriceMatrixCell(true);
			priceMatrix[0][x].setOutboundDate(currentOutDate);

			boolean priceSet = false;
			for(PriceMatrixFragment.PriceMatrixUserSearchedPrice dbSearchPrice : priceMatrixDbResult) {
				// Joda DateTime equality compares instant and chronology. A stored date matches
				// only if it equals the window date exactly, including time of day and zone.
				if (dbSearchPrice.getOutDate().equals(currentOutDate)) {
					priceMatrix[0][x].setRealSearchResultPrice(dbSearchPrice.price);
					priceSet = true;
					break;
				}
			}
			// A stored real price wins, so no estimate is looked up for that cell.
			if(priceSet) continue;

			// Estimates are given only for adult-only trips. With children or infants, a cell
			// without a stored price stays without a price.
			if(flight.getNumChildren() > 0 || flight.getNumInfants() > 0) continue;

			for (Pair<String, String> pair : bestOutboundFlightTariffs) {
				new StringBuilder("PRICE_MATRIX pair=").append(pair);
				if (formattedOutboundDate.equals(pair.getLeft())) {
					// The price string is parsed and scaled by adults: "49.5" with 2 adults gives
					// 99.0. A non-numeric string makes Double.valueOf throw NumberFormatException.
					priceMatrix[0][x].setOutboundPrice(Double.valueOf(pair.getRight()) * flight.getNumAdults());
					break;
				}
			}
		}

		return priceMatrix;
	}

	@NonNull
	private PriceMatrixCell[][] getPriceMatrixCells(@NonNull final Flight flight) {
		String formattedOutboundDate;
		String formattedReturnDate;

		final String outboundDepartureIata = flight.getOutboundDepartureIata();
		final String outboundArrivalIata = flight.getOutboundArrivalIata();
		final DateTime currDateOutbound = flight.getOutboundDepartureDate();
		final DateTime currDateReturn = flight.getReturnDepartureDate();

		List<PriceMatrixFragment.PriceMatrixUserSearchedPrice> priceMatrixDbResult =
				db.getSearchDataForPriceMatrix(
						outboundDepartureIata, outboundArrivalIata,
						currDateOutbound, currDateReturn,
						flight.getNumAdults(), flight.getNumChildren(), flight.getNumInfants(),
						flight.getComfortClass().ordinal()
				).collectInto(new ArrayList<PriceMatrixFragment.PriceMatrixUserSearchedPrice>(), ArrayList::add).subscribeOn(Schedulers.io()).blockingGet();

		// Keyed by outbound date. Each list holds return-date prices for that outbound day.
		HashMap<DateTime, ArrayList<Pair<String, String>>> bestFlightTariffs =
				api.requestReturnPricesForOutboundDatePlusMinusTwoDays(
						flight.getOutboundDepartureIata(),
						flight.getOutboundArrivalIata(),
						flight.getOutboundDepartureDate(),
						services, session);

		// Keyed by return date. Each list holds outbound-date prices for that return day.
		HashMap<DateTime, ArrayList<Pair<String, String>>> bestReturnFlightTariffs =
				api.requestOutboundPricesForReturnDatePlusMinusTwoDays(
						flight.getReturnDepartureIata(),
						flight.getReturnArrivalIata(),
						flight.getReturnDepartureDate(),
						services, session);

		DateTime[] outboundDates = new DateTime[] {
				flight.getOutboundDepartureDate().minusDays(2),
				flight.getOutboundDepartureDate().minusDays(1),
				flight.getOutboundDepartureDate(),
				flight.getOutboundDepartureDate().plusDays(1),
				flight.getOutboundDepartureDate().plusDays(2)
		};
		DateTime[] returnDates = new DateTime[] {
				flight.getReturnDepartureDate().minusDays(2),
				flight.getReturnDepartureDate().minusDays(1),
				flight.getReturnDepartureDate(),
				flight.getReturnDepartureDate().plusDays(1),
				flight.getReturnDepartureDate().plusDays(2)
		};

		// Indexed as [outbound offset y][return offset x], both from 0 to 4, so [2][2] is the
		// searched date pair.
		PriceMatrixCell[][] priceMatrix = new PriceMatrixCell[5][5];

		for(int x = 0; x < returnDates.length; x++) {
			DateTime currentRetDate = returnDates[x];
			formattedReturnDate = currentRetDate.toString("yyyy-MM-dd", Locale.getDefault());

			// HashMap lookup uses DateTime equality, so the keys must equal the window dates
			// exactly.
			ArrayList<Pair<String, String>> outboundPriceData = bestReturnFlightTariffs.get(currentRetDate);

			for(int y = 0; y < outboundDates.length; y++) {
				DateTime currentOutDate = outboundDates[y];
				formattedOutboundDate = currentOutDate.toString("yyyy-MM-dd", Locale.getDefault());

				priceMatrix[y][x] = new PriceMatrixCell(false);
				priceMatrix[y][x].setOutboundDate(currentOutDate);
				priceMatrix[y][x].setReturnDate(currentRetDate);

				boolean priceSet = false;
				// A stored price counts only when both the outbound and the return date match this
				// cell.
				for(PriceMatrixFragment.PriceMatrixUserSearchedPrice dbSearchPrice : priceMatrixDbResult) {
					if (dbSearchPrice.getOutDate().equals(currentOutDate)
							&& dbSearchPrice.getRetDate().equals(currentRetDate)) {
						priceMatrix[y][x].setRealSearchResultPrice(dbSearchPrice.price);
						priceSet = true;
						break;
					}
				}
				if(priceSet) continue;

				if(flight.getNumChildren() > 0 || flight.getNumInfants() > 0) continue;

				// The two legs are priced separately, each scaled by adults. With 2 adults, an
				// outbound "120" and a return "80" give 240.0 and 160.0.
				for (Pair<String, String> pair : outboundPriceData) {
					if (formattedOutboundDate.equals(pair.getLeft())) {
						priceMatrix[y][x].setOutboundPrice(Double.valueOf(pair.getRight()) * flight.getNumAdults());
						break;
					}
				}

				ArrayList<Pair<String, String>> returnPriceData = bestFlightTariffs.get(currentOutDate);

				for (Pair<String, String> pair : returnPriceData) {
					if (formattedReturnDate.equals(pair.getLeft())) {
						priceMatrix[y][x].setReturnPrice(Double.valueOf(pair.getRight()) * flight.getNumAdults());
						break;
					}
				}
			}
		}

		return priceMatrix;
	}

	/**
	 * Estimated prices apply only to economy trips with no children and no infants. The same check
	 * picks the subtitle and the disclaimer.
	 */
	private boolean canShowEstimatedPrices(Flight flight) {
		return flight.getNumChildren() == 0
				&& flight.getNumInfants() == 0
				&& flight.getComfortClass() == Flight.ComfortClass.ECONOMY;
	}

	@Data
	public static class PriceMatrixUserSearchedPrice {
		private DateTime outDate;
		private DateTime retDate;
		Double price;
	}

}
