/*
 * One Parcelable.Creator serves many parcelable types, chosen by the int kind fixed at
 * construction. Each type's CREATOR is an instance with its own kind, and both newArray and
 * createFromParcel switch on it. Every branch reads in exactly the order the matching type writes,
 * and Java evaluates constructor arguments left to right, so argument order is read order. Some
 * branches nest: a category reads its filters and deals through the FilterListMap and FlightDeal2
 * creators, and the state types read an optional child behind a presence flag.
 */
package app.deals.leadout;

import android.os.Parcel;
import android.os.Parcelable;

import app.filter.FilterListMap;
import app.flight.deals.FlightDeal2;
import app.pricealert2.FlightOrigin;
import app.pricealert2.SearchOrigin;
import app.pricealert2.WatchlistFlightsOrigin;
import app.pricealert2.WatchlistSearchOrigin;
import app.search.results.DealType;
import app.search.results.WatchlistState;

import de.zalmebex.android.core.ui.deals.models.flight.FlightDealCategory;
import de.zalmebex.android.flight.ui.search.models.Flight;
import de.zalmebex.android.flight.ui.search.models.Search;

import filter.adapter.FilterPanelData;

import flight.deals.CountState;
import flight.deals.FlightCategoryState;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class DealParcelCreator implements Parcelable.Creator {
	/**
	 * Must equal the kind used by the owning type's CREATOR; a different kind would build another
	 * class from the same bytes.
	 */
	public final int kind;
	public DealParcelCreator(int kind) { this.kind = kind; }
	@Override public Object[] newArray(int size) {
		switch (kind) {
			case  0: return new DealLeadoutData[size];
			case  1: return new OfferLeadoutData[size];
			case  2: return new FilterListMap[size];
			case  5: return new FlightDeal2[size];
			case  6: return new FlightDealCategory[size];
			case  7: return new FlightOrigin[size];
			case  8: return new SearchOrigin[size];
			case  9: return new WatchlistFlightsOrigin[size];
			case 10: return new WatchlistSearchOrigin[size];
			case 11: return new CountState[size];
			case 12: return new FlightCategoryState[size];
			case 13: return new FilterPanelData[size];
			case 20: return new AdLeadoutData[size];
			// Any other kind is treated as WatchlistState.
			default: return new WatchlistState[size];
		}
	}
	@Override public Object createFromParcel(Parcel parcel) {
		switch (kind) {
			case  0: {
				Intrinsics.checkNotNullParameter(parcel, "parcel");
				return new DealLeadoutData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readFloat(), parcel.readString());
			}
			case  1: {
				Intrinsics.checkNotNullParameter(parcel, "parcel");
				return new OfferLeadoutData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readFloat());
			}
			case  2: {
				Intrinsics.checkNotNullParameter(parcel, "parcel");
				// Read order must match FilterListMap.writeToParcel: the entry count, then each key
				// with its value count and each value's id and caption.
				FilterListMap filters = new FilterListMap();
				// Counts down from the stored entry count, so a count of 0 yields an empty map.
				for (int entries = parcel.readInt(); entries != 0; entries--) {
					String key = parcel.readString();
					int count = parcel.readInt();
					ArrayList values = new ArrayList(count);
					for (int i = 0; i != count; i++) {
						values.add(new Pair(parcel.readInt(), parcel.readString()));
					}
					filters.put(key, values);
				}
				return filters;
			}
			case  5: {
				Intrinsics.checkNotNullParameter(parcel, "parcel");
				// The nullable Boolean takes two ints: a 0 flag means null, otherwise the next int
				// gives the value, with non-zero meaning true; for example, flag 1 followed by 0
				// reads as false.
				return new FlightDeal2(
						parcel.readInt(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readInt(),
						(parcel.readInt() == 0) ? null : Boolean.valueOf(parcel.readInt() != 0),
						parcel.readString(),
						parcel.readInt(),
						parcel.readFloat(),
						parcel.readFloat(),
						parcel.readString(),
						parcel.readString());
			}
			case  6: {
				Intrinsics.checkNotNullParameter(parcel, "parcel");
				int id = parcel.readInt();
				String title = parcel.readString();
				int position = parcel.readInt();
				// The nested filter map is decoded inline by the FilterListMap creator, so its
				// bytes sit between the position and the deal count.
				FilterListMap filters = FilterListMap.CREATOR.createFromParcel(parcel);
				int dealCount = parcel.readInt();
				ArrayList deals = new ArrayList(dealCount);
				for (int i = 0; i != dealCount; i++) {
					deals.add(FlightDeal2.CREATOR.createFromParcel(parcel));
				}
				return new FlightDealCategory(id, title, position, filters, deals);
			}
			case  7: {
				Intrinsics.checkNotNullParameter(parcel, "parcel");
				// Flight and Search arrive as Java-serialized objects and are cast, so a stream
				// holding another type fails with ClassCastException.
				return new FlightOrigin((Flight)parcel.readSerializable());
			}
			case  8: {
				Intrinsics.checkNotNullParameter(parcel, "parcel");
				return new SearchOrigin((Search)parcel.readSerializable());
			}
			case  9: {
				Intrinsics.checkNotNullParameter(parcel, "parcel");
				return new WatchlistFlightsOrigin((Flight)parcel.readSerializable());
			}
			case 10: {
				Intrinsics.checkNotNullParameter(parcel, "parcel");
				return new WatchlistSearchOrigin((Search)parcel.readSerializable());
			}
			case 11: {
				Intrinsics.checkNotNullParameter(parcel, "parcel");
				// A 0 flag means no filter and nothing more is read; any other value is followed
				// by the FilterPanelData fields.
				FilterPanelData filter = (parcel.readInt() == 0) ? null : FilterPanelData.CREATOR.createFromParcel(parcel);
				return new CountState(filter);
			}
			case 12: {
				Intrinsics.checkNotNullParameter(parcel, "parcel");
				FlightDealCategory category = (parcel.readInt() == 0) ? null : FlightDealCategory.CREATOR.createFromParcel(parcel);
				return new FlightCategoryState(category);
			}
			case 13: {
				Intrinsics.checkNotNullParameter(parcel, "parcel");
				// The boolean is stored as an int, with non-zero meaning true.
				return new FilterPanelData(parcel.readInt(), parcel.readInt() != 0);
			}
			case 20: {
				Intrinsics.checkNotNullParameter(parcel, "parcel");
				return new AdLeadoutData(parcel.readString());
			}
			default: {
				Intrinsics.checkNotNullParameter(parcel, "parcel");
				// The DealType is stored by its enum name after a presence flag; valueOf throws
				// IllegalArgumentException for a name that matches no constant.
				return new WatchlistState((parcel.readInt() == 0) ? null : DealType.valueOf(parcel.readString()));
			}
		}
	}
}
