/*
 * Carries an ad's URL to the leadout screen as a Parcelable value whose equality, hash and text
 * form depend only on that URL. It is written as one string and rebuilt by DealParcelCreator kind
 * 20.
 */
package app.deals.leadout;

import android.os.Parcel;
import android.os.Parcelable;

import app.network.Utils2;

import de.zalmebex.android.flight.ui.leadout.LeadoutData;

import kotlin.jvm.internal.Intrinsics;

public final /* data */ class AdLeadoutData extends LeadoutData {
    public static final Parcelable.Creator<AdLeadoutData> CREATOR = new DealParcelCreator(20);
    public final String url;

    public AdLeadoutData(String url) {
        // The URL goes to the LeadoutData base constructor and is also kept in this class, where
        // getUrl returns it.
        super(url);
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
    }

    @Override
    public final String getUrl() {
        return this.url;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdLeadoutData)) {
            return false;
        }
        return Intrinsics.areEqual(this.url, ((AdLeadoutData) obj).url);
    }

    @Override
    public int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public String toString() {
        return Utils2.appendStringChar(new StringBuilder("Ad(url="), this.url, ')');
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes exactly one string, and the matching read in DealParcelCreator must consume
        // exactly one string as well.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.url);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
