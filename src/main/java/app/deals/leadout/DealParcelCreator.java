package app.deals.leadout;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.navigation.NavBackStackEntryState;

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

import kotlin.jvm.internal.Intrinsics;

/**
 * One creator class serves many parcelable types chosen by kind. newArray and createFromParcel
 * must agree on the same kind numbers.
 */
public final class DealParcelCreator implements Parcelable.Creator {
	public final int kind;
	public DealParcelCreator(int kind) { this.kind = kind; }
	@Override public Object[] newArray(int size) {
		switch (kind) {
			case  0: return new DealLeadoutData[size];
			case  1: return new OfferLeadoutData[size];
			case  2: return new FilterListMap[size];
			case  3: return new n.j[size];
			case  4: return new n.N_2[size];
			case  5: return new FlightDeal2[size];
			case  6: return new FlightDealCategory[size];
			case  7: return new FlightOrigin[size];
			case  8: return new SearchOrigin[size];
			case  9: return new WatchlistFlightsOrigin[size];
			case 10: return new WatchlistSearchOrigin[size];
			case 11: return new CountState[size];
			case 12: return new FlightCategoryState[size];
			case 13: return new FilterPanelData[size];
			case 14: return new NavBackStackEntryState[size];
			case 15: return new x1.a[size];
			case 16: return new x1.b_2[size];
			case 17: return new x1.c_2[size];
			case 18: return new x2.f_2[size];
			// Any kind outside 0 to 18 is treated as WatchlistState.
			default: return new WatchlistState[size];
		}
	}
	@Override public Object createFromParcel(Parcel parcel) {
		switch (kind) {
			case  0: {
				Intrinsics.checkNotNullParameter(parcel, "parcel");
				// Read order must match DealLeadoutData.writeToParcel: deeplink, bookingId,
				// shopName, price, dealTrackedFrom.
				return new DealLeadoutData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readFloat(), parcel.readString());
			}
			case  1: {
				Intrinsics.checkNotNullParameter(parcel, "parcel");
				// Read order must match OfferLeadoutData.writeToParcel: deeplink, bookingId,
				// shopName, price.
				return new OfferLeadoutData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readFloat());
			}
			case  2: {
				Intrinsics.checkNotNullParameter(parcel, "parcel");
				// The int is read only to advance the parcel; the result is always an empty
				// FilterListMap.
				parcel.readInt();
				return new FilterListMap();
			}
			case  3: {
				n.j cntr = new n.j();
				cntr.d = parcel.readInt();
				return cntr;
			}
			case  4: {
				n.N_2 flgr = new n.N_2(parcel);
				flgr.d = parcel.readByte() != 0;
				return flgr;
			}
			case  5: {
				Intrinsics.checkNotNullParameter(parcel, "parcel");
				// The nullable Boolean takes two ints. A first int of 0 means null; otherwise the
				// second int gives the value, with non-zero meaning true.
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
				FilterListMap filters = FilterListMap.CREATOR.createFromParcel(parcel);
				int dealCount = parcel.readInt();
				// Deals arrive as a count followed by that many FlightDeal2 records. A negative
				// count makes the ArrayList constructor throw IllegalArgumentException.
				ArrayList deals = new ArrayList(dealCount);
				for (int i = 0; i != dealCount; i++) {
					deals.add(FlightDeal2.CREATOR.createFromParcel(parcel));
				}
				return new FlightDealCategory(id, title, position, filters, deals);
			}
			case  7: {
				Intrinsics.checkNotNullParameter(parcel, "parcel");
				// A serialized object of another type fails this cast with ClassCastException.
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
				// A leading int of 0 means no filter; otherwise a FilterPanelData record follows.
				FilterPanelData filter = (parcel.readInt() == 0) ? null : (FilterPanelData) FilterPanelData.CREATOR.createFromParcel(parcel);
				return new CountState(filter);
			}
			case 12: {
				Intrinsics.checkNotNullParameter(parcel, "parcel");
				FlightDealCategory category = (parcel.readInt() == 0) ? null : (FlightDealCategory) FlightDealCategory.CREATOR.createFromParcel(parcel);
				return new FlightCategoryState(category);
			}
			case 13: {
				Intrinsics.checkNotNullParameter(parcel, "parcel");
				// The second int stands for a boolean, and any non-zero value reads as true.
				return new FilterPanelData(parcel.readInt(), parcel.readInt() != 0);
			}
			case 14: {
				Intrinsics.checkNotNullParameter(parcel, "inParcel");
				return new NavBackStackEntryState(parcel);
			}
			case 15: {
				// Fields may arrive in any order or be absent. An absent field keeps its default
				// of null or 0 in the constructor call.
				int end = M4.i_2.h0(parcel); String label = null; int count = 0; int year = 0; int month = 0; long ms = 0L; String accId = null;
				while (parcel.dataPosition() < end) {
					// the full header carries the field id in its low 16 bits and the field size above
					int header = parcel.readInt();
					switch ((char) header) {
						case 1: year = M4.i_2.U(header, parcel); break;
						case 2: ms = M4.i_2.W(header, parcel); break;
						case 3: accId = M4.i_2.n(header, parcel); break;
						case 4: count = M4.i_2.U(header, parcel); break;
						case 5: month = M4.i_2.U(header, parcel); break;
						case 6: label = M4.i_2.n(header, parcel); break;
						default: M4.i_2.e0(header, parcel);
					}
				}
				M4.i_2.r(end, parcel);
				return new x1.a(year, ms, accId, count, month, label);
			}
			case 16: {
				int end = M4.i_2.h0(parcel); String label = null; Account account = null; int count = 0; int year = 0;
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					switch ((char) header) {
						case 1: year = M4.i_2.U(header, parcel); break;
						case 2: count = M4.i_2.U(header, parcel); break;
						case 3: label = M4.i_2.n(header, parcel); break;
						case 4: account = (Account)M4.i_2.m(parcel, header, Account.CREATOR); break;
						default: M4.i_2.e0(header, parcel);
					}
				}
				M4.i_2.r(end, parcel);
				return new x1.b_2(year, count, label, account);
			}
			case 17: {
				int end = M4.i_2.h0(parcel); ArrayList data = null; int count = 0;
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					switch ((char) header) {
						case 1: count = M4.i_2.U(header, parcel); break;
						case 2: data = M4.i_2.q(parcel, header, x1.a.CREATOR); break;
						default: M4.i_2.e0(header, parcel); break;
					}
				}
				M4.i_2.r(end, parcel);
				return new x1.c_2(count, data);
			}
			case 18: {
				x2.f_2 blocker = new x2.f_2();
				blocker.d = parcel.readInt();
				// The nested parcelable is resolved with this class's loader.
				blocker.e = (v2.i_2)parcel.readParcelable(x2.f_2.class.getClassLoader());
				return blocker;
			}
			default: {
				Intrinsics.checkNotNullParameter(parcel, "parcel");
				// A leading int of 0 gives a null DealType; otherwise the enum name follows. An
				// unknown name makes valueOf throw IllegalArgumentException.
				return new WatchlistState((parcel.readInt() == 0) ? null : DealType.valueOf(parcel.readString()));
			}
		}
	}
}
