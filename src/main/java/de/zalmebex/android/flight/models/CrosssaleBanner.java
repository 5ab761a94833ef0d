/*
 * Fills a banner's location and price text views from a data provider, and turns a builder
 * supplied by the caller into a dialog wrapper.
 */
package de.zalmebex.android.flight.models;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public class CrosssaleBanner {
    private final LinearLayout bannerLayout;
    private final TextView     bannerLocation;
    private final TextView     bannerPrice;

    public CrosssaleBanner(final LinearLayout bannerLayout, final TextView bannerLocation, final TextView bannerPrice) {
        this.bannerLayout   = bannerLayout;
        this.bannerLocation = bannerLocation;
        this.bannerPrice    = bannerPrice;
    }

    public void render(final CrosssaleBannerDataProvider dataProvider) {
        // An empty location and a dash for the price come back while the provider lacks data, so
        // render works before all setters run.
        this.bannerLocation.setText(dataProvider.provideLocation());
        this.bannerPrice.setText(dataProvider.providePrice());
    }

    /**
     * The dialog is created but not shown; the caller adds buttons and then calls show on the
     * wrapper.
     */
    public CrosssaleBannerDialog createMessageDialog(final AlertDialog.Builder builder) {
        final AlertDialog dialog = builder.create();
        return new CrosssaleBannerDialog(dialog);
    }

}
