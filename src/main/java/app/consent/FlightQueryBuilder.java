/*
 * Builds the pieces of a SQL query (select list, FROM, joins, WHERE and ORDER BY) from the filter
 * keys held in a FilterMap, for a ConstraintScope chosen by its ordinal. It also carries helpers
 * for migrations, consent-view toggling, an image cache size and a token continuation. The
 * constructor used fixes what source holds, and each method casts source to the one type it needs,
 * so a method only works on an instance built with a matching source. The join and WHERE builders
 * read the same filter map. Joins add the aliases o, s, p, fe, fso, fsr and a1 that WHERE
 * conditions refer to, so both must be called with the same scope and isOneWay. Every piece except
 * ORDER BY ends in a newline, so the strings can be appended one after another.
 */
package app.consent;




import android.app.ActivityManager;
import android.app.Service;
import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import app.data.Migration;
import app.navigation3.HashUtils;
import app.network.Utils2;
import app.trip.TripValues;
import app.util2.AppUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.appbar.AppBarLayout;

import constraints.Airlines;
import constraints.Atmosfair;
import constraints.ConstraintScope;
import constraints.EnumMappings;
import constraints.ExcludedSetFilter;
import constraints.FilterKey;
import constraints.FilterMap;
import constraints.FlightTime;
import constraints.HandLuggage2;
import constraints.IncludedSetFilter;
import constraints.OptionalFilter;
import constraints.OutboundAndReturn;
import constraints.Payments;
import constraints.PerSegment;
import constraints.Price;
import constraints.QuotingFunction;
import constraints.SetConstraint;
import constraints.Shops;
import constraints.Stopovers;
import constraints.StopsDuration;
import constraints.TravelBaggage;
import constraints.TravelDuration;

import de.zalmebex.android.flight.database.AppDatabase_Impl;
import de.zalmebex.android.flight.ui.MainActivity;
import de.zalmebex.android.flight.ui.onboarding.OnboardingActivity;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;

import kotlin.NoWhenBranchMatchedException;


public class FlightQueryBuilder implements Continuation {

	/**
	 * Selects the branch in applyViewVisibility; the query builders and then never read it.
	 */
	public final int kind;
	/**
	 * Holds a different type per constructor: a FilterMap for the query builders, a LinkedHashMap
	 * for addMigrations, an activity for applyViewVisibility, an AppUtils for then, a Picasso
	 * LruCache or a database otherwise.
	 */
	public Object source;

	/**
	 * Kind 0 keeps the database as source; the two adapters created below are not kept in any
	 * field of this class.
	 */
	public FlightQueryBuilder(AppDatabase_Impl database) {
		kind = 0;
		this.source = database;
		new EntityInsertAdapter(database, 9);
		new SearchDaoImpl(database, 10);
	}


    /**
     * Kind 1 sizes a Picasso LruCache from the device's memory class, which is given in megabytes.
     */
    public FlightQueryBuilder(Context context) {
		kind = 1;
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        // When the application flags carry the bit tested here, the large memory class is read
        // instead of the normal one.
        boolean isLargeHeap = (context.getApplicationInfo().flags & 0x100000) != 0;
        int memoryClass = isLargeHeap ? activityManager.getLargeMemoryClass() : activityManager.getMemoryClass();
        // A seventh of the available heap, in bytes
        int i = (int) (memoryClass * 1048576L / 7L);
        // The L suffixes keep the product in long arithmetic, since a memory class of 2048 would
        // overflow an int at 2048 * 1048576. With a memory class of 256 the cache gets 268435456 /
        // 7 = 38347922 bytes, after integer division.
        this.source = new com.squareup.picasso.LruCache(i);
    }

    /**
     * Every kind gets the LinkedHashMap that addMigrations casts source to (kind 11:
     * LibraryOutlines.accessibilityDelegate).
     */
    public FlightQueryBuilder(int i) {
		kind = i;
        source = new LinkedHashMap<>();
    }

	/**
	 * Leaves source null, so a source must be assigned before any method here that casts it is
	 * called.
	 */
	public FlightQueryBuilder(int i, boolean flag) {
		kind = i;
	}

	/**
	 * Takes any source with any kind; the caller must pass the type that the methods it later
	 * calls cast to.
	 */
	public FlightQueryBuilder(Object source, int i) {
		kind = i;
		this.source = source;
	}

	
	/**
	 * Scope ordinals 0, 1 and 2 read from the Flight table with alias fl, and ordinal 3 reads from
	 * Offer with alias o. Any other ordinal throws NoWhenBranchMatchedException. The string ends
	 * in a newline so the join clauses can follow it directly.
	 */
	public static String fromClause(ConstraintScope constraintScope) {
		int ordinal = constraintScope.ordinal();
		String str;
		if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
			if (ordinal != 3) {
				throw new NoWhenBranchMatchedException();
			}
			str = "FROM Offer o \n";
		} else {
			str = "FROM Flight fl \n";
		}
		return str;
	}
	

	/**
	 * Kind 17 routes to MainActivity and also stores the view there. Any other kind treats source
	 * as OnboardingActivity and stores only the flag. A missing content view group ends in a throw.
	 */
	public void applyViewVisibility(View view, boolean b) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
		switch (kind) {
			case 17:
				MainActivity mainActivity = (MainActivity) source;
				mainActivity.overlayView = view;
				mainActivity.isOverlayVisible = b;
				ViewGroup viewGroup = mainActivity.contentViewGroup;
				if (viewGroup != null) {
					// The view and flag are handed on to the shared toggle helper. The branch
					// below throws through the Kotlin intrinsic, so a null group never reaches it.
					AppUtils.Companion.toggleConsentView(viewGroup, view, b);
				} else {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("contentViewGroup");
					throw null;
				}
				break;
			default:
				OnboardingActivity onboardingActivity = (OnboardingActivity) source;

				// Unlike the kind 17 branch, the view itself is not stored on the activity.
				onboardingActivity.consentVisible = b;
				ViewGroup viewGroup2 = onboardingActivity.rootView;
				if (viewGroup2 != null) {
					AppUtils.Companion.toggleConsentView(viewGroup2, view, b);
				} else {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("rootView");
					throw null;
				}
				break;
		}
	}


	/**
	 * Handles no command and always returns false, whatever the arguments.
	 */
	public boolean handleCommand(int i, int i2, Bundle bundle) {
		return false;
	}

	/**
	 * Requires source to be the LinkedHashMap from the int constructor. It builds a two-level
	 * index: start version, then end version in a TreeMap, then the migration.
	 */
	public void addMigrations(Migration... migrations) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(migrations, "migrations");
		for (Migration migration : migrations) {
			int i =migration.startVersion;
			LinkedHashMap migrationSparseArray = (LinkedHashMap) source;
			Object obj = migrationSparseArray.get(i);
			if (obj == null) {
				obj = new TreeMap();
				migrationSparseArray.put(i, obj);
			}
			// A TreeMap keeps end versions in ascending order for each start version, so
			// migrations from start 1 to 3 and from 1 to 2 are stored as 2, then 3.
			TreeMap treeMap = (TreeMap) obj;
			int i2 = migration.endVersion;
			// When two migrations share both start and end version, the later one in the argument
			// list replaces the earlier one and a warning is logged. No exception is thrown.
			if (treeMap.containsKey(i2)) {
				Log.w("ROOM", "Overriding migration " + treeMap.get(i2) + " with " + migration);
			}
			treeMap.put(i2, migration);
		}
	}

	/**
	 * Returns the JOIN lines each scope needs, driven by which filter keys are present. Ordinals 0
	 * and 2 use the shared path after the scope checks, ordinal 1 and ordinal 3 have their own
	 * paths, and any larger ordinal returns an empty string. Each find method call scans the
	 * filter map again under its lock.
	 */
	public String buildJoinClause(ConstraintScope scope, boolean isOneWay) {
		ArrayList clauses = new ArrayList<>();
		int ordinal = scope.ordinal();

		// Ordinal 0 skips this block and goes straight to the shared path. Ordinal 2 also gets
		// there, because it passes the ordinal 1 check and then fails the ordinal != 2 check.
		if (ordinal != 0) {
			if (ordinal == 1) {
				// In this scope the offer join is unconditional, because offers are always needed
				// here.
				clauses.add("JOIN Offer o ON o.flightId = fl.flightId");
				if (findShopFilter() != null) {
					clauses.add("JOIN Shop s ON s.id = o.shopId");
				}
				if (findPaymentFilter() != null) {
					clauses.add("JOIN Payment p ON p.offerId = o.offerId");
				}
				// Join flight extension table
				if (findOutboundAirportFilter() != null ||
						findReturnAirportFilter() != null ||
						findAirlineFilter() != null) {
					// The FlightExt join is added whenever either segment join below is added,
					// because both of those join on fe.flightId and need the fe alias to exist
					// first.
					clauses.add("JOIN FlightExt fe ON fe.flightId = fl.flightId");
				}
				// Join outbound segments
				if (findOutboundAirportFilter() != null ||
						findAirlineFilter() != null) {
					clauses.add("JOIN FlightSegment fso ON fso.flightOutboundId = fe.flightId");
				}
				// Join return segments
				if (findReturnAirportFilter() != null ||
						(!isOneWay && findAirlineFilter() != null)) {
					// As in the shared path below, an airline filter alone does not join return
					// segments on one-way trips.
					clauses.add("JOIN FlightSegment fsr ON fsr.flightReturnId = fe.flightId");
				}
				// The Search join reuses the alias s, which the Shop join above also uses when a
				// shop filter is set.
				if (findSavedFilter() != null) {
					clauses.add("JOIN Search s ON s.id = fl.searchId");
				}
				// Join airline filter table
				if (findAirlineFilter() != null) {
					// Only this scope joins the Airline table, on the flight's outbound airline
					// code.
					clauses.add("JOIN Airline a1 ON fl.outboundAirlineId = a1.code");
				}
				// Kotlin's joinToString here uses a newline separator, no prefix or postfix, and
				// limit -1, so every clause is kept and the "..." truncation marker never appears.
				String result = kotlin.collections.CollectionsKt.joinToString(clauses, "\n", "", "", -1, "...", null);
				// An empty list gives an empty string, not a lone newline, so callers can append
				// the result without getting a blank line.
				return result.length() > 0 ? result.concat("\n") : "";
			}
			if (ordinal != 2) {
				if (ordinal != 3) {
					String result = kotlin.collections.CollectionsKt.joinToString(clauses, "\n", "", "", -1, "...", null);
					return result.length() > 0 ? result.concat("\n") : "";
				}
				// For offer scope 3 the Shop join is always added, because the select list for
				// that scope takes s.* and the ORDER BY sorts by shop weight and name.
				clauses.add("JOIN Shop s ON s.id = o.shopId");
				if (findPaymentFilter() != null) {
					clauses.add("JOIN Payment p ON p.offerId = o.offerId");
				}
				// Flight is joined back from the offer only when a CO2 filter or a hand-luggage
				// filter is present, since the WHERE conditions for those filters read fl columns.
				if (findCo2Filter() == null) {
					FilterMap backingMap = (FilterMap) source;
					FilterKey luggageFilter;
					synchronized (backingMap.lock) {
						Iterable keys = backingMap.keySet();
						kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");

						ArrayList luggageKeys = new ArrayList<>();
						for (Object key : keys) {
							if (key instanceof HandLuggage2) {
								luggageKeys.add(key);
							}
						}
						luggageFilter = (FilterKey) kotlin.collections.CollectionsKt.firstOrNull(luggageKeys);
					}
					// With neither filter, the method returns here with just the shop and payment
					// joins.
					if (luggageFilter == null) {
						String result = kotlin.collections.CollectionsKt.joinToString(clauses, "\n", "", "", -1, "...", null);
						return result.length() > 0 ? result.concat("\n") : "";
					}
				}
				clauses.add("JOIN Flight fl ON fl.flightId = o.flightId");
				String result = kotlin.collections.CollectionsKt.joinToString(clauses, "\n", "", "", -1, "...", null);
				return result.length() > 0 ? result.concat("\n") : "";
			}
		}

		// Offers are only joined when an offer based filter is set
		offerJoins:
		{
			// The offer join is skipped only when there is no shop, payment, price, baggage or CO2
			// filter. For example, with only a stopover filter this block adds nothing.
			if (findShopFilter() == null && findPaymentFilter() == null) {
				FilterMap backingMap = (FilterMap) source;
				FilterKey priceFilter;
				synchronized (backingMap.lock) {
					Iterable keys = backingMap.keySet();
					kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");

					ArrayList priceKeys = new ArrayList<>();
					for (Object key : keys) {
						if (key instanceof Price) {
							priceKeys.add(key);
						}
					}
					priceFilter = (FilterKey) kotlin.collections.CollectionsKt.firstOrNull(priceKeys);
				}
				// The labelled break jumps past the offer joins to the FlightExt checks, so the
				// later joins are still evaluated.
				if (priceFilter == null && findBaggageFilter() == null && findCo2Filter() == null) {
					break offerJoins;
				}
			}
			// Shop and payment joins depend on the offer alias o, so they are added only after
			// this line.
			clauses.add("JOIN Offer o ON o.flightId = fl.flightId");
			if (findShopFilter() != null) {
				clauses.add("JOIN Shop s ON s.id = o.shopId");
			}
			if (findPaymentFilter() != null) {
				clauses.add("JOIN Payment p ON p.offerId = o.offerId");
			}
		}

		// Join flight extension table
		if (findOutboundAirportFilter() != null ||
				findReturnAirportFilter() != null ||
				findAirlineFilter() != null) {
			// The condition here is the union of the two segment-join conditions below, so fe is
			// always joined whenever fso or fsr is.
			clauses.add("JOIN FlightExt fe ON fe.flightId = fl.flightId");
		}

		// Join outbound segments
		if (findOutboundAirportFilter() != null ||
				findAirlineFilter() != null) {
			clauses.add("JOIN FlightSegment fso ON fso.flightOutboundId = fe.flightId");
		}

		// Join return segments
		if (findReturnAirportFilter() != null ||
				(!isOneWay && findAirlineFilter() != null)) {
			// For a one-way trip, return segments are joined only for a return-airport filter. An
			// airline filter alone then matches outbound segments only, in line with
			// buildWhereClause.
			clauses.add("JOIN FlightSegment fsr ON fsr.flightReturnId = fe.flightId");
		}

		// Saved flights are joined to their Search row by the flight's searchId.
		if (findSavedFilter() != null) {
			clauses.add("JOIN Search s ON s.id = fl.searchId");
		}

		// For example, with only a shop filter on scope 0 this returns "JOIN Offer o ON o.flightId
		// = fl.flightId\nJOIN Shop s ON s.id = o.shopId\n".
		String result = kotlin.collections.CollectionsKt.joinToString(clauses, "\n", "", "", -1, "...", null);
		return result.length() > 0 ? result.concat("\n") : "";
	}



	/**
	 * Scopes go through the EnumMappings switch map instead of the raw ordinal. The scope mapped
	 * to case 1 orders by the filter map's sortOrder, and every other scope orders offers. No
	 * trailing newline is added.
	 */
	public String buildOrderClause(ConstraintScope constraintScope) {
		String str;
		switch (EnumMappings.$SwitchMap$constraints$ConstraintScope[constraintScope.ordinal()]) {
			case 1:
			{
				String order;
				// sortOrder ordinals 0 to 6 pick the column. Ordinal 0 sorts by the price column
				// computed in the scope 2 select list, and an unknown ordinal throws
				// NoWhenBranchMatchedException.
				switch (((FilterMap) source).sortOrder.ordinal()) {
					case 0:
						order = "price ASC";
						break;
					case 1:
						order = "fl.outboundStartDate ASC";
						break;
					case 2:
						order = "fl.outboundArrivalDate ASC";
						break;
					case 3:
						order = "fl.returnStartDate ASC";
						break;
					case 4:
						order = "fl.returnArrivalDate ASC";
						break;
					case 5:
						order = "fl.totalDuration ASC";
						break;
					case 6:
						// This is the only descending sort order: higher score comes first.
						order = "fl.score DESC";
						break;
					default:
						throw new NoWhenBranchMatchedException();
				}
				str = "ORDER BY ".concat(order);
				break;
			}
			default:
				// Offers are ordered by total price, and ties go to the higher shop weight, then
				// to the shop name alphabetically. This needs the s alias, which the scope 3 joins
				// always provide.
				str = "ORDER BY o.totalPrice ASC, s.weight DESC, s.name ASC";
				break;
		}
		return str;
	}


	/**
	 * Ordinal 0 lists flight key columns, 1 lists offer key columns, 2 builds a per-flight price
	 * and baggage subquery, and 3 takes all offer and shop columns. Any other ordinal throws.
	 */
	public String buildSelectClause(ConstraintScope constraintScope) {
		int ordinal = constraintScope.ordinal();
		String str;
		if (ordinal != 0) {
			if (ordinal != 1) {
				if (ordinal != 2) {
					if (ordinal != 3) {
						throw new NoWhenBranchMatchedException();
					}
					str = "SELECT distinct o.*, s.*\n";
				} else {
					ArrayList arrayList = new ArrayList<>();
					Shops shopFilter = findShopFilter();
					String paymentNames = null;
					Set shopNameSet;
					String shopNames;
					// Shop names are joined with ", " after each name passes through QUOTE_0,
					// giving the list for an IN condition.
					if (shopFilter != null && (shopNameSet = shopFilter.names) != null) {
						shopNames = kotlin.collections.CollectionsKt.joinToString((Iterable) kotlin.collections.CollectionsKt.toList(shopNameSet), ", ", "", "", -1, "...", QuotingFunction.QUOTE_0);
					} else {
						shopNames = null;
					}
					if (shopNames != null) {
						arrayList.add("(s.name IN (" + shopNames + "))");
					}
					Payments paymentFilter = findPaymentFilter();
					if (paymentFilter != null) {
						Set codes = paymentFilter.codes;
						if (codes != null) {
							paymentNames = kotlin.collections.CollectionsKt.joinToString((Iterable) kotlin.collections.CollectionsKt.toList(codes), ", ", "", "", -1, "...", QuotingFunction.QUOTE_1);
						}
					}
					if (paymentNames != null) {
						arrayList.add("(p.name IN (" + paymentNames + "))");
					}
					// The baggage condition is added to the price subquery's conditions and reads
					// the offer's baggageInfo column.
					if (findBaggageFilter() != null) {
						arrayList.add("(baggageInfo = 1)");
					}
					String conditions = kotlin.collections.CollectionsKt.joinToString(arrayList, " AND ", "", "", -1, "...", null);
					String empty = "";
					String andConditions;
					// A non-empty condition list is prefixed with " AND " so it can follow the
					// WHERE on o.flightId directly. With shops and baggage set it becomes " AND
					// (s.name IN (...)) AND (baggageInfo = 1)".
					if (conditions.length() > 0) {
						andConditions = " AND ".concat(conditions);
					} else {
						andConditions = "";
					}
					// The price column is the cheapest total price plus payment fee over the
					// flight's offers. ifnull counts a missing payment fee as 0.0, and the LEFT
					// JOIN keeps offers that have no payment row.
					StringBuilder builder = new StringBuilder("\n                -- FILTERS SQL\n                SELECT DISTINCT fl.*,\n                    (SELECT min(o.totalPrice + ifnull(p.fee,0.0))\n                    FROM Offer o\n                    LEFT JOIN Payment p ON p.offerId = o.offerId\n                    ");
					// Shop is joined into the price subquery only when shop names exist and the
					// condition string is not empty. Otherwise s.name would not be referenced.
					builder.append(HashUtils.concat(shopNames != null && andConditions.length() > 0 ? "JOIN Shop s ON s.id = o.shopId" : empty,
							"\n                    WHERE o.flightId = fl.flightId", andConditions,
							") price,\n                    (SELECT o.baggageInfo\n                    FROM Offer o\n                    WHERE o.flightId = fl.flightId"));
					// The baggageInfo subquery takes baggageInfo from the flight's offers ordered
					// by ascending total price, and its WHERE gets the same extra conditions.
					// trimIndent then removes the common leading indentation and the blank first
					// and last lines of the literal, and a newline is appended.
					str = kotlin.text.StringsKt.trimIndent(builder.append(shopNames != null && andConditions.length() > 0 ? andConditions.concat(" AND s.id = o.shopId") : andConditions)
							.append("\n                    ORDER BY o.totalPrice asc) baggageInfo\n                ")
							.toString()).concat("\n");
				}
			} else {
				// Offer scope 1 selects only the offer keys and price, without shop columns.
				str = "-- O CONSTRAINTS SQL\nSELECT DISTINCT o.shopId, o.totalPrice, o.flightId, o.bookingId, o.offerId\n";
			}
		} else {
			// Flight scope 0 selects identifiers, airline ids, the cheapest offer id and the four
			// airport codes.
			str = "-- F CONSTRAINTS SQL\nSELECT DISTINCT fl.flightId, fl.clusterKeySmall, fl.searchId, fl.returnAirlineId, fl.outboundAirlineId, fl.cheapestOfferId,\n    fl.outboundStartAirportIata, fl.outboundArrivalAirportIata, fl.returnStartAirportIata, fl.returnArrivalAirportIata\n";
		}
		return str;
	}


	/**
	 * Produces one condition per filter key, drops the empty ones and joins the rest with AND. It
	 * prefixes a search or flight binding with a single "?" placeholder, which the caller must
	 * bind. The exception is a saved-flight filter that also produces a non-empty condition list,
	 * in which case there is no placeholder.
	 */
	public String buildWhereClause(ConstraintScope constraintScope, boolean isOneWay) {
		FilterMap filterMap = (FilterMap) source;
		// Filter keys are read from the entries in the map's iteration order, so the conditions
		// appear in that order.
		ArrayList clauses = new ArrayList<>(filterMap.size());
		for (Object item : filterMap.entrySet()) {
			FilterKey filterKey = (FilterKey) ((Map.Entry) item).getKey();
			String str;
			if (filterKey instanceof Price) {
				// Filter by price
				switch (EnumMappings.$SwitchMap$constraints$ConstraintScope[constraintScope.ordinal()]) {
					case 1:
						// The scope mapped to case 1 compares the computed price column from the
						// scope 2 select list. Other scopes compare the offer's total price
						// directly.
						str = "(price <= " + ((Price) filterKey).maxPrice + ")";
						break;
					default:
						str = "(o.totalPrice <= " + ((Price) filterKey).maxPrice + ")";
						break;
				}
			} else if (filterKey instanceof Airlines) {
				int ordinal = constraintScope.ordinal();
				// Airline conditions apply only to scope ordinals 1 and 2, the scopes whose joins
				// add fso and fsr.
				if (ordinal != 1 && ordinal != 2) {
					str = "";
				} else {
					Airlines airlines = (Airlines) filterKey;
					// IATA codes of the airlines we want to filter by
					if (!airlines.airlineCodes.isEmpty()) {
						String airlineCodes = kotlin.collections.CollectionsKt.joinToString((Iterable) kotlin.collections.CollectionsKt.toList(airlines.airlineCodes), ", ", "", "", -1, "...", QuotingFunction.QUOTE_2);
						// A round trip keeps a flight when either its outbound or its return
						// segments match an airline. A one-way trip checks outbound segments only.
						str = isOneWay ? HashUtils.concat("(fso.airlineId IN (", airlineCodes, "))")
								: HashUtils.concat("(fso.airlineId IN (", airlineCodes, ") OR fsr.airlineId IN (", airlineCodes, "))");
					} else {
						// An empty airline set still emits the condition with an empty list
						// instead of dropping it.
						str = isOneWay ? "(fso.airlineId IN ())" : "(fso.airlineId IN () OR fsr.airlineId IN ())";
					}
				}
			} else if (filterKey instanceof Shops) {
				// Filter by shops
				Shops shops = (Shops) filterKey;
				// Shop conditions apply in every scope; they need the s alias from the joins.
				str = !shops.names.isEmpty()
						? HashUtils.concat("(s.name IN (", kotlin.collections.CollectionsKt.joinToString((Iterable) kotlin.collections.CollectionsKt.toList(shops.names), ", ", "", "", -1, "...", QuotingFunction.QUOTE_10), "))")
						: "(s.name IN ())";
			} else if (filterKey instanceof Payments) {
				int ordinal = constraintScope.ordinal();
				// Payment conditions apply only to ordinals 2 and 3, whose select or join paths
				// bring in p.
				if (ordinal != 2 && ordinal != 3) {
					str = "";
				} else {
					// Filter by payment methods
					Payments payments = (Payments) filterKey;
					str = !payments.codes.isEmpty()
							? HashUtils.concat("(p.name IN (", kotlin.collections.CollectionsKt.joinToString((Iterable) kotlin.collections.CollectionsKt.toList(payments.codes), ", ", "", "", -1, "...", QuotingFunction.QUOTE_3), "))")
							: "(p.name IN ())";
				}
			} else if (filterKey instanceof Stopovers) {
				int ordinal = constraintScope.ordinal();
				if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
					str = "";
				} else {
					// Filter by stopovers
					int stopoverOrdinal = ((Stopovers) filterKey).stopoverType.ordinal();
					// Stopover type 0 means direct only, type 1 means at most one stop per leg,
					// and type 2 adds no condition. Any other type throws.
					if (stopoverOrdinal != 0) {
						if (stopoverOrdinal != 1) {
							if (stopoverOrdinal != 2) {
								throw new NoWhenBranchMatchedException();
							}
							str = "";
						} else {
							str = isOneWay ? "(fl.outboundStops <= 1)" : "(fl.outboundStops <= 1 AND fl.returnStops <= 1)";
						}
					} else {
						str = isOneWay ? "(fl.outboundStops == 0)" : "(fl.outboundStops == 0 AND fl.returnStops == 0)";
					}
				}
			} else if (filterKey instanceof StopsDuration) {
				int ordinal = constraintScope.ordinal();
				if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
					str = "";
				} else {
					// Filter by stops duration
					StopsDuration stopsDuration = (StopsDuration) filterKey;
					TripValues tripValues = stopsDuration.tripValues;
					// OutboundAndReturn caps the summed stop time of both legs on a round trip, or
					// just the outbound stop time on a one-way trip.
					if (tripValues instanceof OutboundAndReturn) {
						str = isOneWay ? "(fl.outboundStopsDuration <= " + ((OutboundAndReturn) stopsDuration.tripValues).maxMillis + ")"
								: "((fl.outboundStopsDuration + fl.returnStopsDuration) <= " + ((OutboundAndReturn) stopsDuration.tripValues).maxMillis + ")";
					} else {
						if (!(tripValues instanceof PerSegment)) {
							throw new NoWhenBranchMatchedException();
						}
						if (isOneWay) {
							Long outboundMax = ((PerSegment) tripValues).outboundMaxMillis;
							str = outboundMax != null ? "(fl.outboundStopsDuration <= " + outboundMax + ")" : "";
						} else {
							PerSegment perSegment = (PerSegment) tripValues;
							Long outboundMax = perSegment.outboundMaxMillis;
							Long returnMax = perSegment.returnMaxMillis;
							// With both caps set, both legs are bounded. With only the outbound
							// cap, only outbound is bounded. Otherwise the return cap is used. For
							// example, an outbound cap of 3600000 with no return cap gives
							// "(fl.outboundStopsDuration <= 3600000) ".
							str = outboundMax != null && returnMax != null
									? "((fl.outboundStopsDuration <= " + outboundMax + ") AND (fl.returnStopsDuration <= " + returnMax + "))"
									: outboundMax != null ? "(fl.outboundStopsDuration <= " + outboundMax + ") "
									: "(fl.returnStopsDuration <= " + returnMax + ")";
						}
					}
				}
			} else if (filterKey instanceof TravelDuration) {
				switch (EnumMappings.$SwitchMap$constraints$ConstraintScope[constraintScope.ordinal()]) {
					case 1:
					{
						// Filter by travel duration
						ArrayList arrayList = new ArrayList<>();
						TravelDuration travelDuration = (TravelDuration) filterKey;
						TripValues tripValues = travelDuration.tripValues;
						// A null tripValues adds no duration bound, but the short-duration option
						// below can still add a condition.
						if (tripValues != null) {
							String durationClause;
							if (tripValues instanceof OutboundAndReturn) {
								durationClause = isOneWay ? "(fl.outboundDuration <= " + ((OutboundAndReturn) travelDuration.tripValues).maxMillis + ")"
										: "((fl.outboundDuration + fl.returnDuration) <= " + ((OutboundAndReturn) travelDuration.tripValues).maxMillis + ")";
							} else {
								if (!(tripValues instanceof PerSegment)) {
									throw new NoWhenBranchMatchedException();
								}
								if (isOneWay) {
									durationClause = ((PerSegment) tripValues).outboundMaxMillis != null
											? "(fl.outboundDuration <= " + ((PerSegment) travelDuration.tripValues).outboundMaxMillis + ")" : "";
								} else {
									PerSegment perSegment = (PerSegment) tripValues;
									Long outboundMax = perSegment.outboundMaxMillis;
									Long returnMax = perSegment.returnMaxMillis;
									durationClause = outboundMax != null && returnMax != null
											? "((fl.outboundDuration <= " + ((PerSegment) travelDuration.tripValues).outboundMaxMillis
											+ ") AND (fl.returnDuration <= " + ((PerSegment) travelDuration.tripValues).returnMaxMillis + "))"
											: outboundMax != null ? "(fl.outboundDuration <= " + outboundMax + ") "
											: "(fl.returnDuration <= " + returnMax + ")";
								}
							}
							arrayList.add(durationClause);
						}
						// The short-duration option needs a non-null id on the filter map and is
						// skipped silently without one.
						if (travelDuration.onlyShortDuration) {
							Number number = filterMap.id;
							if (number != null) {
								// The bound is twice the filter map's id: an id of 7200000 gives
								// "(fl.totalDuration < 14400000)".
								arrayList.add("(fl.totalDuration < " + number.longValue() * 2 + ")");
							}
						}
						// All parts are wrapped in one pair of parentheses and joined with AND, so
						// they act as a single condition among the others.
						str = !arrayList.isEmpty()
								? Utils2.appendStringChar(new StringBuilder("("), kotlin.collections.CollectionsKt.joinToString(arrayList, "\n\t\tAND ", "", "", -1, "...", null), ')') : "";
						break;
					}
					default:
						str = "";
						break;
				}
			} else if (filterKey instanceof FlightTime) {
				int ordinal = constraintScope.ordinal();
				if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
					str = "";
				} else {
					// Filter by flight time range
					ArrayList arrayList2 = new ArrayList<>();
					FlightTime flightTime = (FlightTime) filterKey;
					// Each interval that is set becomes an inclusive BETWEEN range on the matching
					// time column. Unset intervals add nothing, and if none is set the filter
					// produces no condition.
					if (flightTime.outboundStartInterval != null) {
						arrayList2.add("(fl.outboundStartTime BETWEEN " + flightTime.outboundStartInterval.min + " AND " + flightTime.outboundStartInterval.max + ")");
					}
					if (flightTime.outboundArrivalInterval != null) {
						arrayList2.add("(fl.outboundArrivalTime BETWEEN " + flightTime.outboundArrivalInterval.min + " AND " + flightTime.outboundArrivalInterval.max + ")");
					}
					if (flightTime.returnStartInterval != null) {
						arrayList2.add("(fl.returnStartTime BETWEEN " + flightTime.returnStartInterval.min + " AND " + flightTime.returnStartInterval.max + ")");
					}
					if (flightTime.returnArrivalInterval != null) {
						arrayList2.add("(fl.returnArrivalTime BETWEEN " + flightTime.returnArrivalInterval.min + " AND " + flightTime.returnArrivalInterval.max + ")");
					}
					str = !arrayList2.isEmpty() ? Utils2.appendStringChar(new StringBuilder("("), kotlin.collections.CollectionsKt.joinToString(arrayList2, "\n\t\tAND ", "", "", -1, "...", null), ')') : "";
				}
			} else if (filterKey instanceof ExcludedSetFilter) {
				int ordinal = constraintScope.ordinal();
				if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
					str = "";
				} else {
					// Filter by outbound airport
					ArrayList arrayList3 = new ArrayList<>();
					SetConstraint setConstraint = (ExcludedSetFilter) filterKey;
					// Despite its type name, this filter builds the outbound airport conditions.
					// An empty code set still emits an empty IN list.
					if (!setConstraint.codes.isEmpty()) {
						arrayList3.add("(fl.outboundStartAirportIata IN ("
								+ kotlin.collections.CollectionsKt.joinToString((Iterable) kotlin.collections.CollectionsKt.toList(setConstraint.codes), ", ", "", "", -1, "...", QuotingFunction.QUOTE_4) + "))");
					} else {
						arrayList3.add("(fl.outboundStartAirportIata IN ())");
					}
					if (!setConstraint.otherCodes.isEmpty()) {
						arrayList3.add("(fl.outboundArrivalAirportIata IN ("
								+ kotlin.collections.CollectionsKt.joinToString((Iterable) kotlin.collections.CollectionsKt.toList(setConstraint.otherCodes), ", ", "", "", -1, "...", QuotingFunction.QUOTE_5) + "))");
					} else {
						arrayList3.add("(fl.outboundArrivalAirportIata IN ())");
					}
					if (!setConstraint.extraCodes.isEmpty()) {
						String extraCodes = kotlin.collections.CollectionsKt.joinToString((Iterable) kotlin.collections.CollectionsKt.toList(setConstraint.extraCodes), ", ", "", "", -1, "...", QuotingFunction.QUOTE_6);
						// When negated, neither end of an outbound segment may be one of the extra
						// airports, so NOT IN is combined with AND. Otherwise either end may
						// match, so IN is combined with OR.
						boolean negated = setConstraint.negated;
						String NOT;
						if (negated) {
							NOT = "NOT";
						} else {
							NOT = "";
						}
						String AND = negated ? "AND" : "OR";
						StringBuilder stringBuilder = new StringBuilder(HashUtils.concat("(fso.airportStartIata ", NOT, " IN (", extraCodes, ") "));
						stringBuilder.append(HashUtils.concat(AND, " fso.airportArrivalIata ", NOT, " IN ("));
						arrayList3.add(stringBuilder.append(extraCodes).append("))").toString());
					}
					// The two airport conditions are always added, so the list is never empty and
					// the result is always wrapped.
					str = !arrayList3.isEmpty() ? Utils2.appendStringChar(new StringBuilder("("), kotlin.collections.CollectionsKt.joinToString(arrayList3, "\n\t\tAND ", "", "", -1, "...", null), ')') : "";
				}
			} else if (filterKey instanceof IncludedSetFilter) {
				int ordinal = constraintScope.ordinal();
				if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
					str = "";
				} else {
					// Filter by return airport
					ArrayList arrayList4 = new ArrayList<>();
					SetConstraint setConstraint2 = (IncludedSetFilter) filterKey;
					// Mirrors the outbound block for the return leg: start and arrival airports on
					// fl, and extra airports on the return segments fsr.
					if (!setConstraint2.codes.isEmpty()) {
						arrayList4.add("(fl.returnStartAirportIata IN ("
								+ kotlin.collections.CollectionsKt.joinToString((Iterable) kotlin.collections.CollectionsKt.toList(setConstraint2.codes), ", ", "", "", -1, "...", QuotingFunction.QUOTE_7) + "))");
					} else {
						arrayList4.add("(fl.returnStartAirportIata IN ())");
					}
					if (!setConstraint2.otherCodes.isEmpty()) {
						arrayList4.add("(fl.returnArrivalAirportIata IN ("
								+ kotlin.collections.CollectionsKt.joinToString((Iterable) kotlin.collections.CollectionsKt.toList(setConstraint2.otherCodes), ", ", "", "", -1, "...", QuotingFunction.QUOTE_8) + "))");
					} else {
						arrayList4.add("(fl.returnArrivalAirportIata IN ())");
					}
					if (!setConstraint2.extraCodes.isEmpty()) {
						String extraCodes2 = kotlin.collections.CollectionsKt.joinToString((Iterable) kotlin.collections.CollectionsKt.toList(setConstraint2.extraCodes), ", ", "", "", -1, "...", QuotingFunction.QUOTE_9);
						boolean negated2 = setConstraint2.negated;
						String NOT2;
						if (negated2) {
							NOT2 = "NOT";
						} else {
							NOT2 = "";
						}
						String AND2 = negated2 ? "AND" : "OR";
						StringBuilder stringBuilder2 = new StringBuilder(HashUtils.concat("(fsr.airportStartIata ", NOT2, " IN (", extraCodes2, ") "));
						stringBuilder2.append(HashUtils.concat(AND2, " fsr.airportArrivalIata ", NOT2, " IN ("));
						arrayList4.add(stringBuilder2.append(extraCodes2).append("))").toString());
					}
					str = !arrayList4.isEmpty() ? Utils2.appendStringChar(new StringBuilder("("), kotlin.collections.CollectionsKt.joinToString(arrayList4, "\n\t\tAND ", "", "", -1, "...", null), ')') : "";
				}
			} else if (filterKey instanceof OptionalFilter) {
				switch (EnumMappings.$SwitchMap$constraints$ConstraintScope[constraintScope.ordinal()]) {
					case 1:
						// The saved-flight condition applies only to the scope mapped to case 1.
						// Its presence also removes the search binding further down.
						str = "(fl.isSaved = 1)";
						break;
					default:
						str = "";
						break;
				}
			} else if (filterKey instanceof HandLuggage2) {
				int ordinal = constraintScope.ordinal();
				// Hand luggage applies only to scopes 2 and 3, and only when included is true.
				if (ordinal == 2 || ordinal == 3) {
					if (((HandLuggage2) filterKey).included) {
						str = "(fl.handLuggage == 1)";
					} else {
						str = "";
					}
				} else {
					str = "";
				}
			} else if (filterKey instanceof TravelBaggage) {
				int ordinal = constraintScope.ordinal();
				if (ordinal == 2 || ordinal == 3) {
					// baggageInfo is the column computed by the scope 2 select list.
					str = "(baggageInfo = 1)";
				} else {
					str = "";
				}
			} else if (filterKey instanceof Atmosfair) {
				StringBuilder stringBuilder3 = new StringBuilder();
				// The CO2 filter applies in every scope and keeps only flights with a known
				// emission percentage.
				stringBuilder3.append("(fl.co2EmissionPercentage is not null)");
				str = stringBuilder3.toString();
			} else {
				// Filter key types not listed above add no condition.
				str = "";
			}
			clauses.add(str);
		}

		// Empty strings come from filters that do not apply to this scope, and they are removed
		// before joining.
		ArrayList arrayList5 = new ArrayList<>();
		for (Object element : clauses) {
			if (((String) element).length() > 0) {
				arrayList5.add(element);
			}
		}
		String whereClauses = kotlin.collections.CollectionsKt.joinToString(arrayList5, "\n\tAND ", "", "", -1, "...", null);
		String result;
		if (whereClauses.length() > 0) {
			FilterMap filterMap2 = (FilterMap) source;
			FilterKey savedFilter;
			// The saved-filter lookup holds the filter map's lock, like the find methods.
			synchronized (filterMap2.lock) {
				Iterable filterKeys = filterMap2.keySet();
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(filterKeys, "<get-keys>(...)");
				ArrayList arrayList6 = new ArrayList<>();
				for (Object key : filterKeys) {
					if (key instanceof OptionalFilter) {
						arrayList6.add(key);
					}
				}
				savedFilter = (FilterKey) kotlin.collections.CollectionsKt.firstOrNull(arrayList6);
			}
			// Saved flights are not bound to a single search
			if (savedFilter != null) {
				result = HashUtils.concat("WHERE ", whereClauses, " \n");
			} else {
				// Scope 2 also requires a computed price, so flights without a matching offer are
				// left out. Scope 3 binds the offer's flight id, and every other scope binds the
				// search id.
				int ordinal2 = constraintScope.ordinal();
				result = ordinal2 != 2
						? ordinal2 != 3 ? HashUtils.concat("WHERE fl.searchId = ? \n\tAND ", whereClauses, " \n")
						: HashUtils.concat("WHERE o.flightId = ? \n\tAND ", whereClauses, " \n")
						: HashUtils.concat("WHERE price is not null and fl.searchId = ? \n\tAND ", whereClauses, " \n");
			}
		} else {
			// Without conditions, the saved filter is not checked, so the placeholder is always
			// present and exactly one argument must be bound.
			int ordinal3 = constraintScope.ordinal();
			result = ordinal3 != 2 ? ordinal3 != 3 ? "WHERE fl.searchId = ? \n" : "WHERE o.flightId = ? \n"
					: "WHERE price is not null and fl.searchId = ? \n";
		}
		return result;
	}

	/**
	 * Returns the first Airlines key in the map's key iteration order, or null if there is none.
	 * The scan runs under the filter map's lock. The find methods below follow the same pattern
	 * for their own key types.
	 */
	public Airlines findAirlineFilter() {
		FilterMap filterMap = (FilterMap) source;
		synchronized (filterMap.lock) {
			Iterable filterKeys = filterMap.keySet();
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(filterKeys, "<get-keys>(...)");
			ArrayList arrayList = new ArrayList();
			for (Object key : filterKeys) {
				if (key instanceof Airlines) {
					arrayList.add(key);
				}
			}
			return (Airlines) kotlin.collections.CollectionsKt.firstOrNull(arrayList);
		}
	}

	/**
	 * Finds the CO2 (Atmosfair) filter. It decides the offer join in the shared path and the
	 * flight join in offer scope 3.
	 */
	public Atmosfair findCo2Filter() {
		FilterMap filterMap = (FilterMap) source;
		synchronized (filterMap.lock) {
			Iterable filterKeys = filterMap.keySet();
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(filterKeys, "<get-keys>(...)");
			ArrayList arrayList = new ArrayList();
			for (Object key : filterKeys) {
				if (key instanceof Atmosfair) {
					arrayList.add(key);
				}
			}
			return (Atmosfair) kotlin.collections.CollectionsKt.firstOrNull(arrayList);
		}
	}

	/**
	 * Finds the saved-flight filter. It adds the Search join and removes the search binding from
	 * WHERE.
	 */
	public OptionalFilter findSavedFilter() {
		FilterMap filterMap = (FilterMap) source;
		synchronized (filterMap.lock) {
			Iterable filterKeys = filterMap.keySet();
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(filterKeys, "<get-keys>(...)");
			ArrayList arrayList = new ArrayList();
			for (Object key : filterKeys) {
				if (key instanceof OptionalFilter) {
					arrayList.add(key);
				}
			}
			return (OptionalFilter) kotlin.collections.CollectionsKt.firstOrNull(arrayList);
		}
	}

	/**
	 * Finds the filter whose codes drive the outbound airport conditions and the FlightExt and fso
	 * joins.
	 */
	public ExcludedSetFilter findOutboundAirportFilter() {
		FilterMap filterMap = (FilterMap) source;
		synchronized (filterMap.lock) {
			Iterable filterKeys = filterMap.keySet();
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(filterKeys, "<get-keys>(...)");
			ArrayList arrayList = new ArrayList();
			for (Object key : filterKeys) {
				if (key instanceof ExcludedSetFilter) {
					arrayList.add(key);
				}
			}
			return (ExcludedSetFilter) kotlin.collections.CollectionsKt.firstOrNull(arrayList);
		}
	}

	/**
	 * Finds the payment filter, which adds the Payment join on p and the payment-name conditions.
	 */
	public Payments findPaymentFilter() {
		FilterMap filterMap = (FilterMap) source;
		synchronized (filterMap.lock) {
			Iterable filterKeys = filterMap.keySet();
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(filterKeys, "<get-keys>(...)");
			ArrayList arrayList = new ArrayList();
			for (Object key : filterKeys) {
				if (key instanceof Payments) {
					arrayList.add(key);
				}
			}
			return (Payments) kotlin.collections.CollectionsKt.firstOrNull(arrayList);
		}
	}

	/**
	 * Finds the filter whose codes drive the return airport conditions and the fsr join.
	 */
	public IncludedSetFilter findReturnAirportFilter() {
		FilterMap filterMap = (FilterMap) source;
		synchronized (filterMap.lock) {
			Iterable filterKeys = filterMap.keySet();
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(filterKeys, "<get-keys>(...)");
			ArrayList arrayList = new ArrayList();
			for (Object key : filterKeys) {
				if (key instanceof IncludedSetFilter) {
					arrayList.add(key);
				}
			}
			return (IncludedSetFilter) kotlin.collections.CollectionsKt.firstOrNull(arrayList);
		}
	}

	/**
	 * Finds the shop filter, which adds the Shop join on s and the shop-name conditions.
	 */
	public Shops findShopFilter() {
		FilterMap filterMap = (FilterMap) source;
		synchronized (filterMap.lock) {
			Iterable filterKeys = filterMap.keySet();
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(filterKeys, "<get-keys>(...)");
			ArrayList arrayList = new ArrayList();
			for (Object key : filterKeys) {
				if (key instanceof Shops) {
					arrayList.add(key);
				}
			}
			return (Shops) kotlin.collections.CollectionsKt.firstOrNull(arrayList);
		}
	}

	/**
	 * Finds the baggage filter, which adds the offer join and the baggageInfo condition.
	 */
	public TravelBaggage findBaggageFilter() {
		FilterMap filterMap = (FilterMap) source;
		synchronized (filterMap.lock) {
			Iterable filterKeys = filterMap.keySet();
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(filterKeys, "<get-keys>(...)");
			ArrayList arrayList = new ArrayList();
			for (Object key : filterKeys) {
				if (key instanceof TravelBaggage) {
					arrayList.add(key);
				}
			}
			return (TravelBaggage) kotlin.collections.CollectionsKt.firstOrNull(arrayList);
		}
	}

	@Override
	public Object then(Task task) {
		String token;
		// A successful task is expected to carry the token as a String result.
		if (task.isSuccessful()) {
			token = (String) task.getResult();
		} else {
			Throwable throwable = task.getException();
			// A failed task must carry an exception; a null one makes checkNotNull throw.
			Preconditions.checkNotNull(throwable);
			Log.e("RecaptchaCallWrapper", "Failed to get Recaptcha token, error - " + throwable.getMessage() + "\n\n Failing open with a fake token.");
			// On failure the error is logged, and the fixed placeholder token is passed on so the
			// chain continues instead of failing.
			token = "NO_RECAPTCHA";
		}
		// Requires source to be an AppUtils. Both outcomes return the task that createTask builds
		// from the token.
		return (((app.util2.AppUtils) source).createTask(token));
	}
}
