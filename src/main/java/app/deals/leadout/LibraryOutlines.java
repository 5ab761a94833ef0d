package app.deals.leadout;

import android.accounts.Account;
import android.os.Parcel;

import androidx.navigation.NavBackStackEntryState;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * DealParcelCreator's kinds 3, 4 and 14 to 18, moved here unchanged: the creators of library
 * parcelables under minified names that no served jar holds (n.j, n.N_2, x1.*, x2.f_2, M4.i_2's
 * SafeParcelReader) or that the library keeps package-private (navigation's NavBackStackEntryState).
 * No class of the app builds a DealParcelCreator with these kinds; the libraries have their own
 * creators. This file stays out of the build.
 */
public abstract class LibraryOutlines {

	public static Object[] newArray(int kind, int size) {
		switch (kind) {
			case  3: return new n.j[size];
			case  4: return new n.N_2[size];
			case 14: return new NavBackStackEntryState[size];
			case 15: return new x1.a[size];
			case 16: return new x1.b_2[size];
			case 17: return new x1.c_2[size];
			case 18: return new x2.f_2[size];
			default: throw new IllegalArgumentException();
		}
	}

	public static Object createFromParcel(int kind, Parcel parcel) {
		switch (kind) {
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
			default: throw new IllegalArgumentException();
		}
	}
}
