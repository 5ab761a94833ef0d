/*
 * Holds a RecyclerView row whose layout must contain a banner_view of type AddUpBannerView, looked
 * up once when the holder is created.
 */
package app.flight.results;

import android.view.View;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.advertisement.AddUpBannerView;

import kotlin.jvm.internal.Intrinsics;

public final class AddUpBannerViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final AddUpBannerView bannerView;

    public AddUpBannerViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.banner_view);
        // A missing banner_view makes this check throw; a view of another type makes the cast
        // below fail.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.bannerView = (AddUpBannerView) findViewById;
    }
}
